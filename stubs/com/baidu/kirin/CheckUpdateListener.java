// Stand-in for Baidu's update SDK listener (com.baidu.kirin.CheckUpdateListener).
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {

    /**
     * info holds updatetype, note and appurl when a newer version is found, else it is null.
     */
    void checkUpdateResponse(KirinCheckState state, HashMap<String, String> info);
}
