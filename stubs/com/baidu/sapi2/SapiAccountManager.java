// Stand-in for the Baidu sign-in SDK's account manager (com.baidu.sapi2.SapiAccountManager): keeps
// the locally signed-in account in SharedPreferences of its own, so it outlives a restart, and
// forgets it on logout.
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.dsocial.DSocialApplication;

import java.security.SecureRandom;

public class SapiAccountManager {
    private static final String PREFS = "sapi2_account";

    private static SapiAccountManager instance;

    private final SapiAccountService accountService = new SapiAccountService(this);

    public static synchronized SapiAccountManager getInstance() {
        if (instance == null) {
            instance = new SapiAccountManager();
        }
        return instance;
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    /**
     * The signed-in account, or null when nobody is signed in.
     */
    public SapiAccount getSession() {
        SharedPreferences prefs = prefs();
        String bduss = prefs.getString("bduss", null);
        if (TextUtils.isEmpty(bduss)) {
            return null;
        }
        SapiAccount account = new SapiAccount();
        account.uid = prefs.getString("uid", null);
        account.username = prefs.getString("username", null);
        account.displayname = prefs.getString("displayname", null);
        account.bduss = bduss;
        return account;
    }

    public void logout() {
        prefs().edit().clear().commit();
    }

    /**
     * Signs username in (any non-empty username and password do): the uid comes from the
     * username's hash, the session (bduss) is the uid, ':' and 16 random hex digits.
     */
    void signIn(String username) {
        SapiAccount account = new SapiAccount();
        account.uid = Long.toString(username.hashCode() & 0x7fffffffL);
        account.username = username;
        account.displayname = username;
        byte[] random = new byte[8];
        new SecureRandom().nextBytes(random);
        StringBuilder bduss = new StringBuilder(account.uid).append(':');
        for (byte b : random) {
            bduss.append(String.format("%02x", b & 0xff));
        }
        account.bduss = bduss.toString();
        prefs().edit()
                .putString("uid", account.uid)
                .putString("username", account.username)
                .putString("displayname", account.displayname)
                .putString("bduss", account.bduss)
                .commit();
    }

    private static SharedPreferences prefs() {
        return DSocialApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
