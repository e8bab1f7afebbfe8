package com.baidu.dsocial.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in through the sign-in stand-in's form, fast registration and the forgotten password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerCase {

    /**
     * The forgotten password form changes it and comes back; fast registration signs the new
     * doctor in and goes on to the register form.
     */
    @Test
    public void forgottenPasswordAndFastRegistrationAnswer() throws Exception {
        driver.start("LoginActivity");
        driver.steps("click:Forgot password");
        assertTrue(driver.top() instanceof ForgetPwdActivity);
        assertTrue(driver.shows("Reset password"));
        driver.steps("type:Username=dr_new", "type:New password=other", "click:Change password");
        assertEquals("Password changed", driver.lastToast());
        assertTrue(driver.top() instanceof LoginActivity);

        driver.steps("click:Register");
        assertTrue(driver.top() instanceof FastRegActivity);
        driver.steps("type:Username=dr_new", "type:Password=secret", "click:Register");
        assertEquals("Signed in", driver.lastToast());
        assertTrue(driver.top() instanceof RegisterActivity);
        assertEquals(Long.toString("dr_new".hashCode() & 0x7fffffffL),
                SocialAccountManager.getInstance().getUserId());
    }

    /**
     * An empty field fails, on the sign-in form and in fast registration alike: the failure
     * toast, the login screen closes, and nobody is signed in.
     */
    @Test
    public void emptyFieldFailsSignIn() throws Exception {
        driver.start("PreLoginActivity");
        driver.steps("click:Sign in", "type:Username=dr_new", "click:Sign in");
        assertEquals("Sign-in failed (-1): Please enter the password", driver.lastToast());
        assertTrue(driver.top() instanceof PreLoginActivity);

        driver.steps("click:Sign in", "click:Register", "type:Password=secret", "click:Register");
        assertEquals("Sign-in failed (-1): Please enter the username", driver.lastToast());
        assertTrue(driver.top() instanceof PreLoginActivity);
        assertFalse(SocialAccountManager.getInstance().isLoggedIn());
    }
}
