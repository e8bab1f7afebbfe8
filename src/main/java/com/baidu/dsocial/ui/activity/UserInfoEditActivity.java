/*
 * Edits one profile field, the nickname or the hospital name, chosen by int slot 0 of a sticky
 * `IntentEvent`. The field's current value comes from string slot 0. The mode sets the length
 * limit, line mode, hint and title. The save button's listener calls `updateUserInfo`, which posts
 * the new value to the user update endpoint under the matching field name.
 */
package com.baidu.dsocial.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.widget.EditText;

import com.baidu.dsocial.R;
import com.baidu.dsocial.basicapi.event.StickyEventHelper;
import com.baidu.dsocial.basicapi.ui.view.MaxLengthFilter;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.http.ApiRequest;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.HttpClient;
import com.baidu.dsocial.http.RequestRunner;
import com.baidu.dsocial.query.UrlHelper;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditActivity extends SimpleActivity {

    EditText mName;
    /**
     * Without an event the screen stays in nickname mode.
     */
    int fromType = NICKNAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);

        setLeftButton(TYPE_ARROW, null, null);
        setRightButton(TYPE_BUTTON, getString(R.string.personal_nickname_ok), new UserInfoSaveClickListener(this));
        // An exception in setup is printed and swallowed, so the screen still opens with the title
        // bar buttons already set.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        IntentEvent event = (IntentEvent) StickyEventHelper.popStickyEvent(IntentEvent.class);
        mName = (EditText) findViewById(R.id.personal_name_et);

        if (event != null) {
            fromType = event.getInt(0);

            // Hospital names allow 20 characters over two lines; every other mode is single-line
            // with 10.
            if (fromType == HOSPITAL) {
                mName.setFilters(new InputFilter[] { new MaxLengthFilter(20) });
                mName.setMaxLines(2);
            } else {
                mName.setSingleLine(true);
                mName.setFilters(new InputFilter[] { new MaxLengthFilter(10) });
            }

            String nickName = "";

            // A null value is shown as an empty box.
            if (event.getString(0) == null) {
                nickName = "";
            } else {
                nickName = event.getString(0);
            }

            mName.setText(nickName);
            // Puts the cursor after the preset text, for example at 5 for a five-character
            // nickname.
            Selection.setSelection(mName.getText(), mName.getText().length());
        }

        if (fromType == HOSPITAL) {
            mName.setHint(R.string.register_input_hostipal);
            setTitleText(R.string.personal_hostipal_title, null);
        } else {
            setTitleText(R.string.personal_nickname_title, null);
        }
    }

    final static int NICKNAME = 100;
    final static int HOSPITAL = 101;

    final void updateUserInfo(String content, boolean isNickName) {
        HashMap<String, String> data = new HashMap<String, String>();

        // The flag chooses the server field: `user_name` when true, `hospital_name` when false.
        data.put(isNickName ? "user_name" : "hospital_name", content);
        ApiRequest request = HttpClient.post(getApplicationContext(), UrlHelper.toAbsoluteUrl("/medpic/users/update"),
                data, new ApiCallback());
        new RequestRunner<Object>(this, request, null, new UserInfoUpdateCallback(this, isNickName), true,
                getString(R.string.dialog_upload_data), 200);
    }
}
