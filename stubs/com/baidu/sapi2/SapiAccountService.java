// Stand-in for the Baidu sign-in SDK's account service (what SapiAccountManager.getAccountService()
// returns): device login with the account already signed in on this device.
package com.baidu.sapi2;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

public class SapiAccountService {
    private final SapiAccountManager manager;

    SapiAccountService(SapiAccountManager manager) {
        this.manager = manager;
    }

    /**
     * Signs in with the account this device holds. Returns false, calling nothing, when the device
     * holds none; otherwise reports success to callBack and returns true.
     */
    public boolean deviceLogin(SapiCallBack<SapiResponse> callBack) {
        if (manager.getSession() == null) {
            return false;
        }
        callBack.onSuccess(new SapiResponse());
        return true;
    }
}
