/*
 * Checks that ParamBuilder turns paging, user-info and flag settings into the server's query
 * fields, and leaves out any field it was not given or was given empty.
 */
package com.baidu.dsocial.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamBuilderTest {

    @Test
    public void listParamsCarryPagingAndFlags() {
        // 1|4 together with 8 gives three spec names, and 1|2|4 gives three count names, so each
        // set bit adds one comma-separated name; the empty tag_id is dropped.
        HashMap<String, String> params = new ParamBuilder()
                .setStreamSign("42")
                .setUserInfo(true)
                .setPicSpecs(1 | 4, 8)
                .setPicCount(1 | 2 | 4)
                .putExtra("tag_id", "")
                .toMap();
        assertEquals("42", params.get("last_stream_sign"));
        assertEquals("base", params.get("uinfo"));
        assertEquals("small,big,original", params.get("pic_spec"));
        assertEquals("fav,like,comment", params.get("pic_count"));
        assertFalse(params.containsKey("pic_relation"));
        assertFalse(params.containsKey("tag_id"));
    }
}
