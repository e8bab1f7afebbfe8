// Stand-in for the Baidu sign-in SDK's account (com.baidu.sapi2.SapiAccount): the signed-in user
// that SapiAccountManager keeps after a local sign-in.
package com.baidu.sapi2;

public class SapiAccount {
    public String uid;
    public String username;
    public String displayname;
    public String bduss;

    /**
     * The local sign-in has no portrait picture, so there is none to give.
     */
    public String getSocialPortrait() {
        return null;
    }
}
