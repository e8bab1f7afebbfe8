/*
 * Turns the delete response into a call to the ShareDialog's callback with the array {1, extra},
 * reached through parent.parent.owner. When that callback is null, nothing is called.
 */
package com.baidu.dsocial.ui.dialog;

import com.baidu.dsocial.http.ResultListener;

class DeleteResponseHandler extends ResultListener {
    final DeleteConfirmCallback parent;

    DeleteResponseHandler(DeleteConfirmCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void onSuccess(Object result) {
        if (parent.parent.owner.callback != null) {
            parent.parent.owner.callback.apply(new Object[] {
                    1, parent.parent.owner.extra 
            });
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // 30100: the picture is already gone, treat it like a successful delete
        if (errorCode == 30100) {
            if (parent.parent.owner.callback != null) {
                parent.parent.owner.callback.apply(new Object[] {
                        1, parent.parent.owner.extra 
                });
            }
        }
    }
}
