// Stand-in for the Baidu sign-in SDK's web view (com.baidu.sapi2.SapiWebView): instead of Baidu's
// sign-in pages it shows a username and password form built in code. Sign-in and fast registration
// sign in locally through SapiAccountManager; the forgotten-password form changes the password
// locally.
package com.baidu.sapi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

import java.util.ArrayList;

public class SapiWebView extends LinearLayout {

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnBackCallback {
        void onBack();
    }

    public interface FastRegHandler {
        void handleFastReg();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    private static final int PAGE_LOGIN = 0;
    private static final int PAGE_FAST_REG = 1;
    private static final int PAGE_FORGET_PWD = 2;

    /** Error code given to onFailed when the username or password is empty. */
    private static final int ERROR_EMPTY_FIELD = -1;

    /** Pages loaded into this view, the shown one last. */
    private final ArrayList<Integer> pages = new ArrayList<Integer>();

    private AuthorizationListener authorizationListener;
    private OnFinishCallback onFinishCallback;
    private FastRegHandler fastRegHandler;
    private ChangePwdCallback changePwdCallback;

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAuthorizationListener(AuthorizationListener authorizationListener) {
        this.authorizationListener = authorizationListener;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    public void setFastRegHandler(FastRegHandler fastRegHandler) {
        this.fastRegHandler = fastRegHandler;
    }

    public void setChangePwdCallback(ChangePwdCallback changePwdCallback) {
        this.changePwdCallback = changePwdCallback;
    }

    /**
     * The form offers no device login, so the handler is never sent a message.
     */
    public void setDeviceLoginHandler(Handler handler) {
    }

    /**
     * The form has no back control of its own; the activity's back goes through canGoBack and
     * goBack.
     */
    public void setOnBackCallback(OnBackCallback onBackCallback) {
    }

    /**
     * The form is built locally, so it never lacks network, never times out and has no loading to
     * show: these views are not used.
     */
    public void setNoNetworkView(View view) {
    }

    public void setTimeoutView(View view) {
    }

    public void setProgressBar(ProgressBar progressBar) {
    }

    /**
     * The type selects nothing: the form's username and password is the only way to sign in.
     */
    public void loadLogin(int type) {
        load(PAGE_LOGIN);
    }

    public void loadFastReg() {
        load(PAGE_FAST_REG);
    }

    public void loadForgetPwd() {
        load(PAGE_FORGET_PWD);
    }

    public boolean canGoBack() {
        return pages.size() > 1;
    }

    public void goBack() {
        if (canGoBack()) {
            pages.remove(pages.size() - 1);
            show(pages.get(pages.size() - 1));
        }
    }

    /**
     * Shows the current form again, emptied.
     */
    public void reload() {
        if (!pages.isEmpty()) {
            show(pages.get(pages.size() - 1));
        }
    }

    /**
     * Ends a flow this view started in another activity (fast registration): an account signed in
     * there completes this sign-in; a failure it reports is passed on.
     */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
        if (authorizationListener == null || resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (SapiAccountManager.getInstance().getSession() != null) {
            authorizationListener.onSuccess();
        } else if (data != null && data.hasExtra("result_code")) {
            authorizationListener.onFailed(data.getIntExtra("result_code", ERROR_EMPTY_FIELD),
                    data.getStringExtra("result_msg"));
        }
    }

    private void load(int page) {
        pages.add(page);
        show(page);
    }

    private void show(final int page) {
        removeAllViews();
        Context context = getContext();

        final EditText username = new EditText(context);
        username.setSingleLine(true);
        username.setHint("Username");
        addView(username);

        final EditText password = new EditText(context);
        password.setSingleLine(true);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setHint(page == PAGE_FORGET_PWD ? "New password" : "Password");
        addView(password);

        addButton(page == PAGE_LOGIN ? "Sign in" : page == PAGE_FAST_REG ? "Register" : "Change password",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit(page, username, password);
                    }
                });
        if (page == PAGE_LOGIN && fastRegHandler != null) {
            addButton("Register", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fastRegHandler.handleFastReg();
                }
            });
        }
        if (page == PAGE_LOGIN && authorizationListener != null) {
            addButton("Forgot password", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    authorizationListener.onForgetPwd();
                }
            });
        }
    }

    private void addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addView(button);
    }

    /**
     * An empty field fails (through the listener, or marked on the field when there is none).
     * Sign-in and registration sign the username in; a password change has nothing stored to
     * replace, since any non-empty password signs in.
     */
    private void submit(int page, EditText usernameField, EditText passwordField) {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        EditText empty = username.isEmpty() ? usernameField : password.isEmpty() ? passwordField : null;
        if (empty != null) {
            String msg = "Please enter the " + (empty == usernameField ? "username" : "password");
            if (authorizationListener != null) {
                authorizationListener.onFailed(ERROR_EMPTY_FIELD, msg);
            } else {
                empty.setError(msg);
            }
            return;
        }

        if (page == PAGE_FORGET_PWD) {
            if (changePwdCallback != null) {
                changePwdCallback.onSuccess();
            }
        } else {
            SapiAccountManager.getInstance().signIn(username);
            if (authorizationListener != null) {
                authorizationListener.onSuccess();
            }
        }
        if (onFinishCallback != null) {
            onFinishCallback.onFinish();
        }
    }
}
