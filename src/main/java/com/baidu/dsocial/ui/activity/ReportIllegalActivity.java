/*
 * Serves as one screen for three submissions: general feedback, reporting a picture and reporting
 * a comment. A sticky `IntentEvent` taken in `initViews` sets the type (int slot 0), two origin
 * values (int slots 1 and 2) and the target sign (string slot 0). The type picks the title. The
 * submit button's listener passes the typed text to `submit`, which uses the type to pick the
 * endpoint and field names and posts the result through a `RequestRunner`.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.ViewBean;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;
import java.util.Map;

public class ReportIllegalActivity extends SimpleActivity {
    private int mCurrentType;
    private String mSign;
    /**
     * These values are the types the caller puts in int slot 0 of the sticky event.
     */
    public static final int FEED_BACK = 100;
    public static final int REPORT_PIC = 101;
    public static final int REPORT_COMMENT = 102;
    int mFrom;
    int mFromHashCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_illegal);
        initViews();
    }

    private void initViews() {
        EditText editText = (EditText) findViewById(R.id.edittext);
        // The keyboard is requested with a 300 delay so it opens on the text box after the layout
        // is set up.
        ViewBean.postSoftInput(editText, true, 300);

        // Popping removes the sticky event, so a later screen does not read the same arguments
        // again.
        IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        if (event != null) {
            mCurrentType = event.getInt(0);
            mFromHashCode = event.getInt(1);
            mFrom = event.getInt(2);
            mSign = event.getString(0);
        }

        if (mCurrentType == FEED_BACK) {
            setTitleText(R.string.personal_setting_feedback, null);
        } else {
            setTitleText(R.string.reportIllegal, null);
        }

        setLeftButton(TYPE_ARROW, null, null);
        setRightButton(TYPE_BUTTON, R.string.submit, new ReportSubmitClickListener(this, editText));
    }

    final void submit(String content) {
        HashMap<String, String> data = new HashMap<String, String>();
        String url = "";
        // Feedback sends only `note`. Both report types send the typed text as `report_content`,
        // with `mSign` under a key that names whether a picture or a comment is reported.
        if (mCurrentType == FEED_BACK) {
            url = UrlHelper.toAbsoluteUrl("/medpic/feedbacks/add");
            data.put("note", content);
        } else if (mCurrentType == REPORT_PIC) {
            url = UrlHelper.toAbsoluteUrl("/medpic/pictures/reports/add");
            data.put("picture_sign", mSign);
            data.put("report_content", content);
        } else if (mCurrentType == REPORT_COMMENT) {
            url = UrlHelper.toAbsoluteUrl("/medpic/pictures/comments/reports/add");
            data.put("comment_sign", mSign);
            data.put("report_content", content);
        }
        ApiRequest request = HttpClient.post(getApplicationContext(), url, data, null);
        new RequestRunner<Object>(this, request, null, new ReportResultCallback(this), true,
                getString(R.string.dialog_upload_data), 200);
    }

}
