package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Registering the profile after the first sign-in: nickname, hospital, department, position and
 * portrait.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerCase {

    /**
     * A new doctor's first start: intro, pre-login, sign-in, then the form, with the department
     * from DepartmentActivity, the position from the picker and a portrait from the album; the
     * server keeps the profile, the app goes on to MainActivity, and a second start goes straight
     * there.
     */
    @Test
    public void newDoctorRegistersThenStartsInMain() throws Exception {
        driver.start("SplashActivity");
        driver.steps("swipe:#viewpager", "swipe:#viewpager", "click:#imageView", "click:Sign in",
                "type:Username=dr_new", "type:Password=secret", "click:Sign in");
        assertTrue(driver.top() instanceof RegisterActivity);

        driver.steps("type:#register_nick=DrNew", "type:#register_hostipal=GeneralHospital",
                "click:#register_photo", "click:Choose from album",
                "pick:stubs/server/images/portrait.png",
                "click:Select a department", "item:#group:1", "item:#department:1", "click:OK",
                "click:Select a position", "pull:#popup_wheelview", "click:OK");
        assertTrue(driver.shows("Orthopedics"));
        assertTrue(driver.shows("Intern"));
        driver.steps("click:Next");
        assertTrue(driver.top() instanceof MainActivity);

        JsonObject me = Requests.get("/medpic/users/get");
        assertEquals(1, me.get("is_register").getAsInt());
        assertEquals("DrNew", me.get("user_name").getAsString());
        assertEquals("GeneralHospital", me.get("hospital_name").getAsString());
        assertEquals("Orthopedics", me.get("dept_name").getAsString());
        assertEquals("Intern", me.get("title_name").getAsString());
        assertFalse(me.get("user_portrait").getAsString().isEmpty());

        assertTrue(new AppDriver().start("SplashActivity") instanceof MainActivity);
    }

    /** A doctor the server knows as registered skips the form. */
    @Test
    public void registeredDoctorSkipsTheForm() throws Exception {
        driver.signIn("doctor_li");
        assertTrue(driver.top() instanceof MainActivity);
    }

    /**
     * Next checks the form in turn, one toast at a time: a nickname of 2 to 10 letters, digits or
     * Chinese characters, a hospital without spaces of 2 to 20 characters if given, a department
     * and a position; then the server turns down a nickname another doctor has. Back on the form
     * signs out.
     */
    @Test
    public void formChecksEachFieldThenTheServerTheNickname() throws Exception {
        driver.signIn("dr_first");
        JsonObject taken = Requests.post("/medpic/users/add", "user_name", "DrTaken", "dept_id", "201",
                "title_id", "1");
        assertEquals("DrTaken", taken.get("user_name").getAsString());
        driver.steps("back");
        assertFalse(SocialAccountManager.getInstance().isLoggedIn());

        driver.signIn("dr_second");
        String[][] cases = {
                {"", "", "Please enter a nickname"},
                {"Dr. Li", "", "The nickname may hold only letters, digits and Chinese characters"},
                {"L", "", "The nickname needs at least 2 characters"},
                {"ABCDEFGHIJK", "", "The nickname can have at most 10 characters"},
                {"ABCDEFGHIJ", "City Hospital", "The hospital name may not contain spaces"},
                {"\u674e\u533b\u751f", "H", "The hospital name needs at least 2 characters"},
                {"Li", "ABCDEFGHIJKLMNOPQRSTU", "The hospital name can have at most 20 characters"},
                {"Li", "ABCDEFGHIJKLMNOPQRST", "Please select your department"},
        };
        for (String[] c : cases) {
            submit(c[0], c[1]);
            assertEquals(c[0] + "/" + c[1], c[2], driver.lastToast());
        }
        driver.steps("click:Select a department", "click:OK");
        submit("Li", "");
        assertEquals("Please select your position", driver.lastToast());

        driver.steps("click:Select a position", "click:OK");
        submit("DrTaken", "");
        assertEquals("The nickname is already taken", driver.lastToast());
        assertTrue(driver.top() instanceof RegisterActivity);
    }

    /** Fills the nickname and hospital and presses Next, once the 2 s between presses are over. */
    private void submit(String nickname, String hospital) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.steps("type:#register_nick=" + nickname, "type:#register_hostipal=" + hospital,
                "click:Next");
    }
}
