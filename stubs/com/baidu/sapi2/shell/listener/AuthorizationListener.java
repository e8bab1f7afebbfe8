// Stand-in for the Baidu sign-in SDK's sign-in listener
// (com.baidu.sapi2.shell.listener.AuthorizationListener): told by SapiWebView how a sign-in ended.
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {

    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * The form's "forgot password" link. Returns whether the listener handled it.
     */
    public boolean onForgetPwd() {
        return false;
    }
}
