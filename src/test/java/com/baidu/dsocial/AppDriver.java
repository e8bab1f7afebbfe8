package com.baidu.dsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Does the host's part for the start command and the job tests: starts activities as the app asks
 * for them, runs the main looper with the clock until the app is quiet, finishes and resumes
 * activities, delivers results, notes dialogs and toasts, and does a user's steps on the window on
 * top: click:TEXT or click:#id, longclick:TEXT|#id, item:#listId:POS, type:#id|HINT=TEXT, pull:#id
 * (a pull-down gesture), swipe:#id (turn a page), bottom:#listId (scroll to the end), back.
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack =
            new ArrayList<ActivityController<? extends Activity>>();
    private final List<Intent> startIntents = new ArrayList<Intent>();
    private final List<Dialog> seenDialogs = new ArrayList<Dialog>();
    private int seenToasts;

    /** Prints each screen, dialog and toast as it comes. */
    public boolean echo;
    /** How long the app must stay quiet before settle returns. */
    public long quietMillis = 600;

    /** Starts the stub server on a free port and points the app's host setting at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        DSocialApplication.getAppConfig().setHost("localhost:" + server.getPort());
        return server;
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
            // A user's pause between two taps: the app's own tap timers see it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
        if (echo && !stack.isEmpty()) {
            print(top());
        }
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
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** The latest toast's text, or the texts of its own view (ToastUtil's toasts have one). */
    public String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            List<String> texts = new ArrayList<String>();
            printTexts(toast.getView(), null, texts);
            return String.join(" ", texts);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView(), "   ", null);
    }

    /** Prints the visible texts under view, or adds them to texts when it is given. */
    private void printTexts(View view, String indent, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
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

    /** A page that its pager (or any parent) has scrolled sideways out of sight: no finger reaches it. */
    private static boolean offPage(ViewGroup group, View child) {
        return group.getWidth() > 0 && child.getWidth() > 0 && (child.getRight() <= group.getScrollX()
                || child.getLeft() >= group.getScrollX() + group.getWidth());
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
            top().onBackPressed();
        } else if (verb.equals("click")) {
            // click:KEY*N taps N times in quick succession, as on an icon that hides a setting.
            String[] taps = arg.split("\\*(?=\\d+$)");
            View view = find(root, taps[0]);
            View tapped = view;
            while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                tapped = (View) tapped.getParent();
            }
            // Within the row that takes the tap, a clickable view lying over the text takes it.
            View over = tapped != view && view.getWidth() > 0 ? over(tapped, view, middle(view)) : null;
            for (int i = taps.length > 1 ? Integer.parseInt(taps[1]) : 1; i > 0; i--) {
                (over != null ? over : tapped).performClick();
            }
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
            // A finger drags the list up, half a screen at a time, until its end shows.
            AbsListView list = (AbsListView) find(root, arg);
            for (int i = 0; i < 200 && list.canScrollList(1); i++) {
                list.scrollListBy(list.getHeight() / 2);
            }
        } else if (verb.equals("pull")) {
            pull(find(root, arg));
        } else if (verb.equals("swipe")) {
            swipe(find(root, arg));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The window the user sees on top: the newest showing dialog, else the top activity. */
    private View window() {
        for (int i = seenDialogs.size() - 1; i >= 0; i--) {
            if (seenDialogs.get(i).isShowing()) {
                return seenDialogs.get(i).getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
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

    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** A clickable view that lies over target's middle, as a row's tap area over its text, or null. */
    private static View over(View view, View target, int[] point) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view == target || view.getVisibility() != View.VISIBLE || point[0] < at[0] || point[1] < at[1]
                || point[0] >= at[0] + view.getWidth() || point[1] >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                View found = over(child, target, point);
                if (found != null || child == target || holds(child, target)) {
                    // Views drawn before target's branch lie under it.
                    return found;
                }
            }
        }
        return view.isClickable() && !holds(view, target) ? view : null;
    }

    private static boolean holds(View group, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    private View find(View root, String key) {
        View found = search(root, key);
        if (found == null) {
            throw new IllegalStateException("nothing shows " + key);
        }
        return found;
    }

    private View search(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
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
                // A frame's later children lie over its earlier ones: the finger meets them first.
                View child = group.getChildAt(group instanceof FrameLayout ? group.getChildCount() - 1 - i : i);
                View found = offPage(group, child) ? null : search(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
