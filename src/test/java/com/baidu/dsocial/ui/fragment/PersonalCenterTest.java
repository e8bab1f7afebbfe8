package com.baidu.dsocial.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.event.RefreshPersonalCenterData;
import com.baidu.dsocial.model.image.Picture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * The own personal centre (the main screen's "Me" tab) and another user's, against the stub
 * server: the header from users/get, and the photo, favourite and followed-tag tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest extends ServerCase {

    /** What the app's event handlers threw; EventBus only logs it. */
    private final List<Throwable> handlerFaults = new ArrayList<Throwable>();

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SubscriberExceptionEvent event) {
        handlerFaults.add(event.throwable);
    }

    @Test
    public void ownCentreDeletesOwnPhotoAndUnfavoursByLongPress() throws Exception {
        signIn("doctor_li");
        driver.steps("click:Me");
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
        Requests.postPictures(31, 21);
        SocialAccountManager.getInstance().logout();
        signIn("doctor_li");
        // The own centre first, so that its list is in the memory cache.
        driver.steps("click:Me", "click:Home", "click:Dr. Wang：");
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
}
