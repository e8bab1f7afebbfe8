/*
 * Sends the picture-delete request once the user confirms the delete dialog opened by
 * ShareActionListener. The reply goes to DeleteResponseHandler, which reaches the ShareDialog
 * state back through this object's parent.
 */
package com.baidu.dsocial.ui.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;

class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {
    final ShareActionListener parent;

    DeleteConfirmCallback(ShareActionListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onPositive(MaterialDialog dialog) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("picture_sign", parent.owner.picture.getPicture_sign());
        ApiRequest deleteRequest = HttpClient.post(parent.owner.activity,
                UrlHelper.toAbsoluteUrl("/medpic/pictures/delete"), params, null);
        // The handler is given this callback so that, once the response arrives, it can still
        // reach the ShareDialog's callback and extra through parent.owner.
        new RequestRunner(parent.owner.activity, deleteRequest, null, new DeleteResponseHandler(this), true);
    }
}
