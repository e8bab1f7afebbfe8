package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * MainActivity's discover tab: the tags from the server under the hot entry, a closed tag, and the
 * hot pictures with refresh and load more.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {

    private StubServer server;
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void discoverTabListsTagsAndHotPicturesRefreshAndLoadMore() throws Exception {
        driver.signIn("doctor_li");
        driver.steps("click:Later", "click:#user_guide_ok", "click:#main_found");
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.indexOf("HOT") >= 0 && texts.indexOf("HOT") < texts.indexOf("DERMATOLOGY")
                && texts.indexOf("DERMATOLOGY") < texts.indexOf("RADIOLOGY") && texts.contains("OPHTHALMOLOGY"));

        // Eyes is a closed tag: it says so and opens nothing.
        driver.steps("item:#listview:3");
        assertEquals("This category is not open yet", driver.lastToast());
        assertTrue(driver.top() instanceof MainActivity);

        // The hot entry: the seeded pictures, most liked, favoured and commented first.
        driver.steps("item:#listview:0");
        assertTrue(driver.top() instanceof FoundActivity);
        assertTrue(driver.shows("Hot"));
        assertTrue(driver.shows("Eczema on the forearm, three weeks after the first visit."));
        assertEquals(4, rows());

        // 31 new pictures come in after a pull, a page of 30; the end of the list loads the rest.
        publish(31);
        driver.steps("pull:#smoothlayout");
        assertEquals(30, rows());
        driver.steps("bottom:#listview");
        assertEquals(35, rows());
    }

    private int rows() {
        return ViewBean.unwrapAdapter((ListView) driver.top().findViewById(R.id.listview)).getCount();
    }

    /** Publishes pictures as the signed-in user through the app's own upload request. */
    private void publish(int count) throws Exception {
        final CountDownLatch done = new CountDownLatch(count);
        String image = new File("stubs/server/images/red.png").getAbsolutePath();
        for (int i = 0; i < count; i++) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("picture_desc", "Case " + i);
            HttpClient.upload(RuntimeEnvironment.getApplication(), UrlHelper.toAbsoluteUrl("/medpic/pictures/add"),
                    params, "picture_file", image, new ApiCallback() {
                        @Override
                        public void onSuccess(Object result, int statusCode) {
                            done.countDown();
                        }
                    }).execute();
        }
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }
}
