package com.baidu.dsocial.ui.activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Closes the fast-registration screen when its web view reports it has finished.
 */
class FastRegFinishCallback implements SapiWebView.OnFinishCallback {

    final FastRegActivity fastRegActivity;

    FastRegFinishCallback(FastRegActivity fastRegActivity) {
        this.fastRegActivity = fastRegActivity;
    }

    @Override
    public void onFinish() {
        fastRegActivity.finish();
    }
}
