/*
 * Ends fast registration by giving the caller a result and finishing: 1001 on success, or 1002 on
 * failure with the message id and text attached.
 */
package com.baidu.dsocial.ui.activity;

import android.content.Intent;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

class FastRegAuthorizationListener extends AuthorizationListener {

    final FastRegActivity fastRegActivity;

    FastRegAuthorizationListener(FastRegActivity fastRegActivity) {
        this.fastRegActivity = fastRegActivity;
    }

    @Override
    public void onSuccess() {
        fastRegActivity.setResult(1001);
        fastRegActivity.finish();
    }

    @Override
    public void onFailed(int msgId, String errorMsg) {
        Intent data = new Intent();
        // The caller reads these under the keys "result_code" and "result_msg" from the result
        // intent.
        data.putExtra("result_code", msgId);
        data.putExtra("result_msg", errorMsg);
        fastRegActivity.setResult(1002, data);
        fastRegActivity.finish();
    }
}
