/*
 * Sends named events to the statistics SDK with an empty label, using the application's own
 * context. onEvent only forwards to report.
 */
package com.baidu.dsocial.stat;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.mobstat.StatService;

public class StatReporter {
    public static void report(String eventId){
        StatService.onEvent(DSocialApplication.getInstance().getApplicationContext(), eventId, "");
    }

    public static void onEvent(String eventId) {
        report(eventId);
    }
}
