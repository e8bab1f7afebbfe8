package com.baidu.dsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.http.ApiCallback;
import com.baidu.dsocial.http.ApiRequest;

import server.StubServer;

/**
 * Does the host's part for the start command and the job tests: starts activities as the app asks
 * for them, runs the main looper with the clock until the app is quiet, finishes and resumes
 * activities, delivers results, notes dialogs, popups and toasts, and does a user's steps on the
 * window on top: click:TEXT or click:#id, longclick:TEXT|#id, item:#listId:POS, type:#id|HINT=TEXT,
 * pull:#id (a pull-down gesture), swipe:#id (turn a page), bottom:#listId (scroll to the end),
 * back, pick:PATH (answer the system's picture picker with that file).
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack =
            new ArrayList<ActivityController<? extends Activity>>();
    private final List<Intent> startIntents = new ArrayList<Intent>();
    private final List<Dialog> seenDialogs = new ArrayList<Dialog>();
    private final List<PopupWindow> seenPopups = new ArrayList<PopupWindow>();
    private int seenToasts;
    /** The picture picker the app opened, until the user picks. */
    private Intent picker;

    /** Prints each screen, dialog and toast as it comes. */
    public boolean echo;
    /** How long the app must stay quiet before settle returns. */
    public long quietMillis = 600;

    /**
     * A fresh start of the app's process, as far as the sign-in goes: the account manager, kept
     * across tests in this JVM, reads the signed-in account anew.
     */
    public AppDriver() {
        SocialAccountManager.getInstance().clearInstance();
    }

    /** Starts the stub server on a free port and points the app's host setting at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        DSocialApplication.getAppConfig().setHost("localhost:" + server.getPort());
        return server;
    }

    /**
     * Sends a request through the app's HttpClient, with the signed-in session, and waits for the
     * reply: its data as JSON, or "errno errmsg" for a failure.
     */
    public static String call(ApiRequest request) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] reply = new String[1];
        request.setListener(new ApiCallback() {
            @Override
            public void onSuccess(Object data, int messageType) {
                reply[0] = String.valueOf(data);
                done.countDown();
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                reply[0] = errno + " " + errmsg;
                done.countDown();
            }
        }).execute();
        done.await(10, TimeUnit.SECONDS);
        return reply[0];
    }

    /** Starts an activity of ui.activity by its simple name, as `am start` would, and settles. */
    public Activity start(String name) throws Exception {
        launch(new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.baidu.dsocial.ui.activity." + name)));
        settle();
        return top();
    }

    /** Does the user's steps, one at a time, settling after each. */
    public void steps(String... steps) throws Exception {
        for (String step : steps) {
            if (echo) {
                System.out.println(">> " + step);
            }
            act(step);
            settle();
        }
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        startIntents.add(intent);
        controller.setup();
        if (echo) {
            print(controller.get());
        }
    }

    /** Runs the main looper, with the clock, until nothing new happens for a while. */
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (step() | (!stack.isEmpty() && frame(window()))) {
                quietSince = System.currentTimeMillis();
            }
        }
        if (echo && !stack.isEmpty()) {
            print(top());
        }
    }

    /**
     * A frame's scrolling, as drawing does it: each view takes its scroller's next step; true when
     * one moved.
     */
    private boolean frame(View view) {
        int x = view.getScrollX();
        int y = view.getScrollY();
        view.computeScroll();
        boolean moved = x != view.getScrollX() || y != view.getScrollY();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                moved |= frame(group.getChildAt(i));
            }
        }
        return moved;
    }

    /** One round of the host's work: new activities, finished ones, dialogs and toasts. */
    private boolean step() throws Exception {
        boolean changed = false;
        if (ShadowToast.shownToastCount() > seenToasts) {
            seenToasts = ShadowToast.shownToastCount();
            if (echo) {
                System.out.println("   (toast) " + lastToast());
            }
            changed = true;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && !seenDialogs.contains(dialog)) {
                seenDialogs.add(dialog);
                if (echo) {
                    System.out.println("   (dialog)");
                    printTexts(dialog.getWindow().getDecorView(), "     ", null);
                }
                changed = true;
            }
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && !seenPopups.contains(popup)) {
            seenPopups.add(popup);
            if (echo) {
                System.out.println("   (popup)");
                printTexts(popup.getContentView(), "     ", null);
            }
            changed = true;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && Intent.ACTION_PICK.equals(next.getAction())) {
            // The system's picture picker, which the user answers with pick:PATH.
            picker = next;
            if (echo) {
                System.out.println("   (picker) " + next.getType());
            }
            return true;
        }
        if (next != null && next.getComponent() != null) {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            launch(next);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(i);
                Intent startIntent = startIntents.remove(i);
                boolean wasTop = i == stack.size();
                done.pause().stop().destroy();
                if (echo) {
                    System.out.println("<< " + activity.getClass().getSimpleName() + " finished");
                }
                if (wasTop && !stack.isEmpty()) {
                    Activity parent = top();
                    deliverResult(parent, startIntent, activity);
                    stack.get(stack.size() - 1).restart().resume();
                    if (echo) {
                        print(parent);
                    }
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Hands a finished activity's result to the one that started it for a result, if it did. */
    private void deliverResult(Activity parent, Intent startIntent, Activity finished) {
        try {
            shadowOf(parent).receiveResult(startIntent, shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** The activity on top, the one the user sees. */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The texts the window on top shows, the newest dialog's if one shows. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        printTexts(window(), null, texts);
        return texts;
    }

    public boolean shows(String text) {
        return texts().contains(text);
    }

    /** The newest toast's text, or the texts its own view shows. */
    public String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text != null || toast == null || toast.getView() == null) {
            return text;
        }
        List<String> texts = new ArrayList<String>();
        printTexts(toast.getView(), null, texts);
        return String.join(" ", texts);
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "   ", null);
    }

    /** Prints the visible texts under view, or adds them to texts when it is given. */
    private void printTexts(View view, String indent, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || offScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (shown.isEmpty() && text instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty() && texts != null) {
                texts.add(shown);
            } else if (!shown.isEmpty()) {
                System.out.println(indent + shown.replace('\n', ' ') + idOf(view));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent, texts);
            }
        }
    }

    /** True for a view wholly left or right of its window, as a pager's other pages are. */
    private boolean offScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getWidth() > 0
                && (at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0);
    }

    private String idOf(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "  #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "";
        }
    }

    public void act(String step) {
        String verb = step.substring(0, step.indexOf(':') < 0 ? step.length() : step.indexOf(':'));
        String arg = step.indexOf(':') < 0 ? "" : step.substring(step.indexOf(':') + 1);
        View root = window();
        if (verb.equals("back")) {
            // The back key, down and up, to the window on top, as the device sends it.
            View window = root.getRootView();
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (verb.equals("click")) {
            View view = find(root, arg);
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (verb.equals("longclick")) {
            find(root, arg).performLongClick();
        } else if (verb.equals("type")) {
            ((TextView) find(root, arg.substring(0, arg.indexOf('=')))).setText(
                    arg.substring(arg.indexOf('=') + 1));
        } else if (verb.equals("item")) {
            AbsListView list = (AbsListView) find(root, arg.substring(0, arg.lastIndexOf(':')));
            int position = Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1));
            ListAdapter adapter = list.getAdapter();
            View row = adapter.getView(position, null, list);
            list.performItemClick(row, position, adapter.getItemId(position));
        } else if (verb.equals("bottom")) {
            AbsListView list = (AbsListView) find(root, arg);
            // A screen at a time, as a finger scrolls, until the end shows (footers too, which
            // can't be selected).
            for (int i = 0; i < 100 && list.canScrollList(1); i++) {
                list.scrollListBy(list.getHeight());
            }
        } else if (verb.equals("pull")) {
            pull(find(root, arg));
        } else if (verb.equals("swipe")) {
            swipe(find(root, arg));
        } else if (verb.equals("pick")) {
            shadowOf(top()).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
            picker = null;
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The window the user sees on top: the top activity's showing popup, else its newest showing
     * dialog, else the activity itself.
     */
    private View window() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && ofTop(popup.getContentView().getContext())) {
            return popup.getContentView();
        }
        for (int i = seenDialogs.size() - 1; i >= 0; i--) {
            if (seenDialogs.get(i).isShowing() && ofTop(seenDialogs.get(i).getContext())) {
                return seenDialogs.get(i).getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
    }

    /** Whether a window's context is the top activity (a covered activity's windows are hidden). */
    private boolean ofTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top();
    }

    private void pull(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 450, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** A right-to-left fling across the view, as a finger turns a page. */
    private void swipe(View view) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float right = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    right - i * right / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP,
                right / 10, y, 0));
    }

    /** Signs in on the login screen's form, as a user types it; the app then goes on by itself. */
    public void signIn(String username) throws Exception {
        start("LoginActivity");
        steps("type:Username=" + username, "type:Password=secret", "click:Sign in");
    }

    private View find(View root, String key) {
        View found = search(root, key);
        if (found == null) {
            throw new IllegalStateException("nothing shows " + key);
        }
        return found;
    }

    private View search(View view, String key) {
        if (view.getVisibility() != View.VISIBLE || offScreen(view)) {
            return null;
        }
        if (key.startsWith("#") ? idOf(view).equals("  " + key) : view instanceof TextView
                && (((TextView) view).getText().toString().trim().equals(key)
                || view instanceof EditText && key.equals(String.valueOf(((EditText) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
