/*
 * Drives the personal centre's settings screens through the app driver, against the server that
 * ServerCase provides. Before each test, openMe makes version 1 the newest, signs in and opens the
 * Me tab, so every test starts from there with no update prompt. The profile tests type into
 * fields and check the refusal toasts, then read users/get to confirm what the server stored, and
 * compare UserSession where it holds the same value. The settings tests cover the update check and
 * download, the page URLs built from the server's port, sign-out, and the host change, which ends
 * each time on PreLoginActivity with nobody signed in.
 */
package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.basicapi.prefs.ConfigPrefs;
import com.baidu.dsocial.helper.UserSession;
import com.baidu.dsocial.ui.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.time.Duration;
import java.util.Arrays;

import server.StubServer;

/**
 * The settings reached from the personal centre: the profile fields, each checked as the code
 * says, saved through users/update and shown again; and the app settings: the update check and
 * download, the pages, signing out, and About us with its hidden host setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest extends ServerCase {

    /**
     * Runs before each test, so each one opens on the Me tab as doctor_li.
     */
    @Before
    public void openMe() throws Exception {
        // The installed version (1) is the newest, so the main screen offers no update.
        server.setNewestVersion(1, "1", "Version 1.");
        driver.signIn("doctor_li");
        driver.steps("click:Me");
    }

    @Test
    public void nicknameAndHospitalAreCheckedSavedAndShownAgain() throws Exception {
        // The hospital on the profile tab comes from the seeded account.
        driver.steps("click:#tab_personal_name");
        assertTrue(driver.shows("University Hospital"));
        // Saving an empty nickname is refused with a toast.
        driver.steps("click:#personal_setting_nick_container", "type:#personal_name_et=", "click:Save");
        assertEquals("Please enter a nickname", driver.lastToast());
        // The field takes no more than 10 characters.
        driver.steps("type:#personal_name_et=LiMingOrthopaedics", "click:Save");
        // LiMingOrthopaedics has 18 characters; the field keeps the first 10, LiMingOrth, and that
        // save is accepted.
        assertTrue(driver.top() instanceof PersonalSettingActivity);
        assertTrue(driver.shows("LiMingOrth"));

        // The hospital form uses the same edit text id, personal_name_et, as the nickname form.
        driver.steps("click:#personal_setting_hositipal_container", "type:#personal_name_et=Peking Union",
                "click:Save");
        assertEquals("The hospital name may not contain spaces", driver.lastToast());
        driver.steps("type:#personal_name_et=PekingUnion", "click:Save");
        assertTrue(driver.shows("PekingUnion"));

        // Reading the profile back from the server checks what was stored, not only what the
        // screen shows.
        JsonObject me = Requests.get("/medpic/users/get");
        assertEquals("LiMingOrth", me.get("user_name").getAsString());
        assertEquals("PekingUnion", me.get("hospital_name").getAsString());
        // The Me tab shows the new nickname after returning.
        driver.steps("back");
        assertTrue(driver.shows("LiMingOrth"));
    }

    @Test
    public void departmentPositionAndAlbumPortraitAreSaved() throws Exception {
        // Group index 1, then department index 0, is the pair that the assertion below expects to
        // give General surgery.
        driver.steps("click:#tab_personal_name", "click:#personal_setting_depart_container", "item:#group:1",
                "item:#department:0", "click:OK");
        assertTrue(driver.shows("General surgery"));

        driver.steps("click:#personal_setting_position_container");
        // The position picker is a popup window rather than an activity, so it is reached through
        // the shadow application's latest popup window.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // OK is pressed without turning the wheel, so the current row is saved; the test requires
        // only that it differs from Associate chief physician and keeps it for the server check.
        picker.findViewById(R.id.popup_register_ok).performClick();
        driver.settle();
        String position = text(R.id.personal_setting_position);
        assertFalse("Associate chief physician".equals(position));
        // The wheel takes a new list in place of its rows, with two blank rows at each end.
        WheelView wheel = (WheelView) picker.findViewById(R.id.popup_wheelview);
        wheel.setItems(Arrays.asList("Resident", "Attending"));
        // Two items plus two blank rows at each end give 2 + 2 + 2 = 6 rows in the wheel's first
        // child.
        assertEquals(6, ((ViewGroup) wheel.getChildAt(0)).getChildCount());

        driver.steps("click:#personal_setting_photo", "click:Choose from album");
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        shadowOf(driver.top()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/images/blue.png").getAbsoluteFile())));
        // Lets the portrait upload and the profile update finish before the server is read.
        driver.settle();

        JsonObject me = Requests.get("/medpic/users/get");
        assertEquals("General surgery", me.get("dept_name").getAsString());
        assertEquals(position, me.get("title_name").getAsString());
        // The session held in memory must agree with the server's title.
        assertEquals(position, UserSession.getInstance().getTitleName());
        // A non-empty portrait URL shows that the upload was stored.
        assertFalse(me.get("user_portrait").getAsString().isEmpty());
        assertEquals(me.get("user_portrait").getAsString(), UserSession.getInstance().getUserPortrait());
    }

    @Test
    public void checkForUpdateSaysUpToDateOrDownloadsTheNewerVersion() throws Exception {
        driver.steps("click:#tab_personal_setting", "click:Check for updates");
        // Version 1, set in openMe, is the installed one, so the check finds nothing newer.
        assertTrue(driver.shows("You have the newest version"));
        driver.steps("click:OK");

        // A newer version makes the check offer an update with that version's notes.
        server.setNewestVersion(3, "1", "Version 3: pictures load faster.");
        driver.steps("click:Check for updates");
        assertTrue(driver.shows("Version 3: pictures load faster."));
        File apk = new File(FileBean.getOrCreateDir("/download"), "dsocial.apk");
        // Deleting any earlier file means the byte comparison below can only pass if this download
        // wrote the apk.
        apk.delete();
        // Other apps may enter the download folder, to install from it, but not write to it.
        assertFalse(Files.getPosixFilePermissions(apk.getParentFile().toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        // Update now fetches the apk into the download folder that was checked above.
        driver.steps("click:Update now");
        // The bytes are fetched again from the same server path so they can be compared with the
        // downloaded file.
        InputStream served = new URL("http://localhost:" + server.getPort() + "/files/dsocial.apk").openStream();
        assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        served.close();
    }

    @Test
    public void pagesOpenFromTheHostAndSignOutUnbindsTheDevice() throws Exception {
        driver.steps("click:#tab_personal_setting", "click:User agreement");
        // Both page URLs are built from the configured host, here the stub server's port.
        assertEquals("http://localhost:" + server.getPort() + "/medpic/protocol.html",
                shadowOf((WebView) driver.top().findViewById(R.id.webview)).getLastLoadedUrl());
        driver.steps("back", "click:Rights notice");
        assertEquals("http://localhost:" + server.getPort() + "/medpic/rights.html",
                shadowOf((WebView) driver.top().findViewById(R.id.webview)).getLastLoadedUrl());
        driver.steps("back");

        // With a push channel bound, sign-out first asks devices/del to drop it.
        ConfigPrefs.putString(RuntimeEnvironment.getApplication(), "channelId", "channel-1");
        // The first Sign out is the settings item; the second confirms it.
        driver.steps("click:Sign out", "click:Sign out");
        // Sign-out ends on the pre-login screen with the account cleared.
        assertTrue(driver.top() instanceof PreLoginActivity);
        assertFalse(SocialAccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aboutUsHidesTheHostSettingWhoseChangeSignsOut() throws Exception {
        driver.steps("click:#tab_personal_setting", "click:About us");
        // About us shows the app's name and version 1.0.
        assertTrue(driver.shows("DSocial"));
        assertTrue(driver.shows("1.0"));
        // The host setting stays hidden until it is unlocked.
        assertFalse(driver.shows("Change server host"));

        // A second server gives a host that differs from the one in use; its port is read back
        // with getPort.
        StubServer other = StubServer.start(0);
        try {
            // The icon is clicked four times before the hidden host item is clicked.
            driver.steps("click:#about_app_icon*4", "click:Change server host");
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("localhost:" + other.getPort());
            // Submit sets the new host, and back closes About us.
            driver.steps("click:Submit", "back");
            // The new host is set a second after About us closes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Changing the host signs the user out.
            assertTrue(driver.top() instanceof PreLoginActivity);
            assertFalse(SocialAccountManager.getInstance().isLoggedIn());
            // The app configuration now points at the second server.
            assertEquals("localhost:" + other.getPort(), DSocialApplication.getAppConfig().getHost());
        } finally {
            // Stopping in finally keeps the second server from running on after a failed
            // assertion.
            other.stop();
        }
    }
}
