// Stand-in for the Baidu share SDK's listener (com.baidu.cloudsdk.c, the name the app's code uses):
// the a methods report a completed share (with no reply, a JSON object or a JSON array), b a
// cancelled one, a(BaiduException) a failed one.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface c {

    void a();

    void a(JSONObject response);

    void a(JSONArray response);

    void b();

    void a(BaiduException e);
}
