// Stand-in for the Baidu sign-in SDK's request callback (com.baidu.sapi2.shell.callback.SapiCallBack).
package com.baidu.sapi2.shell.callback;

public interface SapiCallBack<T> {

    void onSuccess(T response);

    void onNetworkFailed();

    void onSystemError(int errorCode);
}
