/*
 * Receives the outcome of a share started from ShareDialog and tells the user with a long toast.
 * Every toast is built from the application instance rather than from owner.activity. Each of the
 * three success variants shows the same text, so callers need not care which one the share SDK
 * picks.
 */
package com.baidu.dsocial.ui.dialog;

import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports the share outcome by toast. The no-argument, JSONObject and JSONArray variants all show
 * share_success; onCancel shows share_cancel and the BaiduException variant shows share_fail.
 */
class ShareCallback implements IBaiduListener {
    /**
     * Owning share dialog; the dialog creates one of these as its shareCallback field.
     */
    final ShareDialog owner;

    ShareCallback(ShareDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete() {
        Toast.makeText(DSocialApplication.getInstance(),
                DSocialApplication.getInstance().getString(R.string.share_success),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(JSONObject response) {
        Toast.makeText(DSocialApplication.getInstance(),
                DSocialApplication.getInstance().getString(R.string.share_success),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(JSONArray response) {
        Toast.makeText(DSocialApplication.getInstance(),
                DSocialApplication.getInstance().getString(R.string.share_success),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(DSocialApplication.getInstance(),
                DSocialApplication.getInstance().getString(R.string.share_cancel),
                Toast.LENGTH_LONG).show();
    }

    /**
     * The exception's details are not shown; every error gives the same share_fail text.
     */
    @Override
    public void onError(BaiduException e) {
        Toast.makeText(DSocialApplication.getInstance(),
                DSocialApplication.getInstance().getString(R.string.share_fail),
                Toast.LENGTH_LONG).show();
    }
}
