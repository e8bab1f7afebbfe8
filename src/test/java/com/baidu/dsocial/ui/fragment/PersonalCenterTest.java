package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.event.RefreshPersonalCenterData;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.query.UrlHelper;
import com.baidu.dsocial.ui.imageloader.MemoryCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;
import server.StubServer;

/**
 * The own personal centre (the main screen's "Me" tab) and another user's, against the stub
 * server: the header from users/get, and the photo, favourite and followed-tag tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private StubServer server;
    private final AppDriver driver = new AppDriver();
    /** What the app's event handlers threw; EventBus only logs it. */
    private final List<Throwable> handlerFaults = new ArrayList<Throwable>();

    @Before
    public void setUp() {
        MemoryCache.clear();
        server = AppDriver.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    public void onEvent(SubscriberExceptionEvent event) {
        handlerFaults.add(event.throwable);
    }

    @Test
    public void ownCentreDeletesOwnPhotoAndUnfavoursByLongPress() throws Exception {
        driver.signIn("doctor_li");
        driver.steps("click:Later", "click:Me");
        assertTrue(driver.shows("Dr. Li"));
        assertTrue(driver.shows("Orthopedics Associate chief physician"));
        assertTrue(driver.shows("Imaging"));
        MyPersonalCenterFragment centre = page(MyPersonalCenterFragment.class);
        assertEquals(1, centre.photo.pictureList.size());
        assertEquals(1, centre.collection.pictureList.size());

        driver.steps("longclick:#fragmentPhotoImg1", "click:Delete");
        assertTrue(centre.photo.pictureList.isEmpty());
        assertTrue(driver.shows("No photos yet"));
        driver.steps("click:Favourites", "longclick:#fragmentPhotoImg1", "click:OK");
        assertTrue(centre.collection.pictureList.isEmpty());

        // A refresh, by hand or after a publish, reads the server again: both stay gone there.
        driver.steps("pull:#personal_center_refresh");
        EventBus.getDefault().post(new RefreshPersonalCenterData());
        driver.settle();
        assertTrue(centre.photo.pictureList.isEmpty());
        assertTrue(centre.collection.pictureList.isEmpty());
        assertTrue(driver.shows("Imaging"));
        assertEquals(new ArrayList<Throwable>(), handlerFaults);
    }

    @Test
    public void anotherUsersCentreLoadsTheirPhotosPageByPage() throws Exception {
        // Dr. Wang has 2 pictures in the seed and 31 more here: a page of 30, then 3.
        AppDriver.signInAs("doctor_wang");
        for (int i = 0; i < 31; i++) {
            publish("Fracture " + i);
        }
        SocialAccountManager.getInstance().logout2();
        driver.signIn("doctor_li");
        // The own centre first, so that its list is in the memory cache.
        driver.steps("click:Later", "click:Me", "click:Home", "click:Dr. Wang：");
        assertTrue(driver.shows("Dr. Wang"));
        assertTrue(driver.shows("Dermatology Attending physician"));
        assertTrue(driver.shows("Eczema"));
        assertFalse(driver.shows("Favourites"));
        OtherPersonalCenterFragment centre = page(OtherPersonalCenterFragment.class);
        PersonalPhotoFragment photos = (PersonalPhotoFragment) centre.mlist.get(0);
        assertEquals(30, photos.pictureList.size());

        driver.steps("bottom:#photo_listview");
        assertEquals(33, photos.pictureList.size());
        for (Picture picture : photos.pictureList) {
            assertEquals(centre.mUserSign, picture.getUser_sign());
        }
        // Another user's photo offers no delete.
        driver.steps("longclick:#fragmentPhotoImg1");
        assertFalse(driver.shows("Delete"));
        assertEquals(new ArrayList<Throwable>(), handlerFaults);
    }

    /** The fragment of this class that the screen on top holds. */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Publishes a picture under the Fracture tag through the app's own client. */
    private static void publish(String description) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        HashMap<String, String> fields = new HashMap<String, String>();
        fields.put("picture_desc", description);
        fields.put("tag_ids", "21");
        HttpClient.upload(RuntimeEnvironment.getApplication(), UrlHelper.toAbsoluteUrl("/medpic/pictures/add"),
                fields, "picture_file", "stubs/server/images/red.png", new ApiCallback() {
                    @Override
                    public void onSuccess(Object result, int statusCode) {
                        done.countDown();
                    }
                }).execute();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
