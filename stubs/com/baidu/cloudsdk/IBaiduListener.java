// Stand-in for the Baidu share SDK's listener (com.baidu.cloudsdk.IBaiduListener): onComplete
// reports a completed share (with no reply, a JSON object or a JSON array), onCancel a cancelled
// one, onError a failed one.
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {

    void onComplete();

    void onComplete(JSONObject response);

    void onComplete(JSONArray response);

    void onCancel();

    void onError(BaiduException e);
}
