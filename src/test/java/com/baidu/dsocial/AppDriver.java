package com.baidu.dsocial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.http.HttpCalls;
import com.baidu.dsocial.ui.imageloader.MemoryCache;
import com.baidu.dsocial.ui.view.BadgeRadioButton;
import com.baidu.sapi2.SapiAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import server.StubServer;

/**
 * Does the host's part for the start command and the job tests: starts activities as the app asks
 * for them, runs the main looper with the clock until the app is quiet, finishes and resumes
 * activities, delivers results, notes dialogs, popups and toasts, and does a user's steps on the
 * window on top: click:TEXT or click:#id, longclick:TEXT|#id, item:#listId:POS, type:#id|HINT=TEXT,
 * pull:#id (a pull-down gesture), swipe:#id (turn a page), drag:#id=x1,y1,x2,y2 (one finger, in
 * fractions of the view's size), pick:N or pick:PATH (another app's picker, such as the gallery,
 * hands back the album's picture N, see DeviceMedia, or that file), bottom:#listId (scroll to the
 * end), top:#listId (back to the start), back (the back key).
 */
public class AppDriver {

    private final List<ActivityController<? extends Activity>> stack =
            new ArrayList<ActivityController<? extends Activity>>();
    private final List<Intent> startIntents = new ArrayList<Intent>();
    private final List<Dialog> seenDialogs = new ArrayList<Dialog>();
    private final List<Notification> seenNotifications = new ArrayList<Notification>();
    private final List<PopupWindow> seenPopups = new ArrayList<PopupWindow>();
    private int seenToasts;
    private Intent outsideIntent;
    private Activity outsideRequester;

    /** Prints each screen, dialog and toast as it comes. */
    public boolean echo;
    /** How long the app must stay quiet before settle returns. */
    public long quietMillis = 600;

    /**
     * A new process for the app: its default EventBus starts without the subscribers and sticky
     * events that screens of an earlier test left behind, and the account manager reads the
     * signed-in account anew.
     */
    public AppDriver() {
        SocialAccountManager.getInstance().clearInstance();
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stub server on a free port and points the app's host setting at it. */
    public static StubServer startServer() {
        // A new process: the lists an earlier test's server gave are not in the app's memory.
        MemoryCache.clear();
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
        surfaces(controller.get().getWindow().getDecorView(), true);
        if (echo) {
            print(controller.get());
        }
    }

    /**
     * Runs the main looper, with the clock, until nothing new happens for a while and no request
     * is waiting on the server.
     */
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (step() | (!stack.isEmpty() && frame(window())) || HttpCalls.inFlight() > 0) {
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
        for (Notification notification : notifications()) {
            if (!seenNotifications.contains(notification)) {
                seenNotifications.add(notification);
                if (echo) {
                    System.out.println("   (notification) " + notification.extras.getCharSequence(
                            Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(
                            Notification.EXTRA_TEXT));
                }
                changed = true;
            }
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
        if (next != null && next.getComponent() == null && !stack.isEmpty()) {
            // Another app's screen (the gallery for ACTION_PICK): a pick step answers it.
            outsideIntent = next;
            outsideRequester = top();
            if (echo) {
                System.out.println("   (another app) " + next.getAction() + " " + next.getType());
            }
            changed = true;
        } else if (next != null && next.getComponent() != null) {
            if (!stack.isEmpty()) {
                surfaces(top().getWindow().getDecorView(), false);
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
                surfaces(activity.getWindow().getDecorView(), false);
                done.pause().stop().destroy();
                if (echo) {
                    System.out.println("<< " + activity.getClass().getSimpleName() + " finished");
                }
                // A parent that is finishing too is not resumed; the next round takes it off.
                if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                    Activity parent = top();
                    deliverResult(parent, startIntent, activity);
                    stack.get(stack.size() - 1).restart().resume();
                    surfaces(parent.getWindow().getDecorView(), true);
                    if (echo) {
                        print(parent);
                    }
                }
                changed = true;
            }
        }
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            // A service the app starts gets its command, as the system would give it.
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
            changed = true;
        }
        return changed;
    }

    /**
     * Creates or destroys the surfaces of the window's SurfaceViews, as the window manager does
     * when it shows or hides the window.
     */
    private void surfaces(View view, boolean created) {
        if (view instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                if (created) {
                    callback.surfaceCreated(holder);
                } else {
                    callback.surfaceDestroyed(holder);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i), created);
            }
        }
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

    /** The notifications the status bar shows. */
    public List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                NotificationManager.class)).getAllNotifications();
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
        // A pager's pages beside the one on screen are not printed.
        if (texts == null && view.getParent() instanceof android.support.v4.view.ViewPager
                && !view.getGlobalVisibleRect(new Rect())) {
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
                System.out.println(indent + shown.replace('\n', ' ') + idOf(view) + badgeOf(view));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent, texts);
            }
        }
    }

    /** The count or dot a tab's badge draws beside its text. */
    private String badgeOf(View view) {
        if (view instanceof BadgeRadioButton && ((BadgeRadioButton) view).isBadgeVisible()) {
            String count = ((BadgeRadioButton) view).getBadgeText();
            return "  (badge" + (count.isEmpty() ? "" : " " + count) + ")";
        }
        return "";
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
            back();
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
            View found = find(root, arg);
            View view = found;
            while (!view.isLongClickable() && view.getParent() instanceof View
                    && !(view.getParent() instanceof AbsListView)) {
                view = (View) view.getParent();
            }
            if (!view.isLongClickable() && view.getParent() instanceof AbsListView) {
                // A long press on a list row goes to the list's item long-click listener.
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.getOnItemLongClickListener().onItemLongClick(list, view, position,
                        list.getItemIdAtPosition(position));
            } else {
                (view.isLongClickable() ? view : found).performLongClick();
            }
        } else if (verb.equals("type")) {
            ((TextView) find(root, arg.substring(0, arg.indexOf('=')))).setText(
                    arg.substring(arg.indexOf('=') + 1));
        } else if (verb.equals("item")) {
            AbsListView list = (AbsListView) find(root, arg.substring(0, arg.lastIndexOf(':')));
            int position = Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1));
            ListAdapter adapter = list.getAdapter();
            View row = adapter.getView(position, null, list);
            list.performItemClick(row, position, adapter.getItemId(position));
        } else if (verb.equals("push")) {
            // push:JSON: the push service hands a push message on to the app, as MainActivity
            // listens for it; its notifications are noted like toasts.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(
                    "com.baidu.dsocial.message.action").putExtra("message", arg));
        } else if (verb.equals("bottom")) {
            AbsListView list = (AbsListView) find(root, arg);
            // The End key shows the list's end, as a user's fling would (a selected row would
            // undo a plain scroll at the next layout); a finger then drags it until its end shows.
            for (int i = 0; i < 2; i++) {
                list.onKeyDown(KeyEvent.KEYCODE_MOVE_END,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_END));
            }
            for (int i = 0; i < 200 && list.canScrollList(1); i++) {
                list.scrollListBy(list.getHeight() / 2);
            }
        } else if (verb.equals("top")) {
            // The Home key brings the list back to its start, as a user scrolls up.
            ((AbsListView) find(root, arg)).onKeyDown(KeyEvent.KEYCODE_MOVE_HOME,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MOVE_HOME));
        } else if (verb.equals("pull")) {
            pull(find(root, arg));
        } else if (verb.equals("swipe")) {
            swipe(find(root, arg));
        } else if (verb.equals("pick")) {
            Uri picked = arg.matches("\\d+") ? DeviceMedia.picture(Integer.parseInt(arg))
                    : Uri.fromFile(new File(arg).getAbsoluteFile());
            shadowOf(outsideRequester).receiveResult(outsideIntent, Activity.RESULT_OK,
                    new Intent().setData(picked));
        } else if (verb.equals("drag")) {
            String[] at = arg.substring(arg.indexOf('=') + 1).split(",");
            drag(find(root, arg.substring(0, arg.indexOf('='))), Float.parseFloat(at[0]), Float.parseFloat(at[1]),
                    Float.parseFloat(at[2]), Float.parseFloat(at[3]));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The window the user sees on top: the top activity's showing popup, else its newest showing
     * dialog, else the activity itself.
     */
    private View window() {
        PopupWindow popup = showingPopup();
        if (popup != null) {
            return popup.getContentView();
        }
        Dialog dialog = showingDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private PopupWindow showingPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && ofTop(popup.getContentView().getContext()) ? popup : null;
    }

    private Dialog showingDialog() {
        for (int i = seenDialogs.size() - 1; i >= 0; i--) {
            if (seenDialogs.get(i).isShowing() && ofTop(seenDialogs.get(i).getContext())) {
                return seenDialogs.get(i);
            }
        }
        return null;
    }

    /** Whether a window's context is the top activity (a covered activity's windows are hidden). */
    private boolean ofTop(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top();
    }

    /**
     * The back key pressed and let go on the window on top, as the device delivers it: the screen's
     * own key handling runs first, and a window that the press opened takes the release.
     */
    private void back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        PopupWindow popup = showingPopup();
        if (popup != null) {
            popup.getContentView().getRootView().dispatchKeyEvent(down);
            popup.getContentView().getRootView().dispatchKeyEvent(up);
            return;
        }
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
            return;
        }
        int shown = ShadowDialog.getShownDialogs().size();
        top().dispatchKeyEvent(down);
        if (ShadowDialog.getShownDialogs().size() == shown) {
            top().dispatchKeyEvent(up);
        }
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

    /**
     * One finger put down at (x1, y1) and moved to (x2, y2) over a second, each a fraction of the
     * view's width and height, as on a seek bar's thumb, a crop frame or a picture being marked.
     */
    private void drag(View view, float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        float w = view.getWidth();
        float h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1 * w, y1 * h, 0));
        for (int i = 1; i <= 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    (x1 + (x2 - x1) * i / 8) * w, (y1 + (y2 - y1) * i / 8) * h, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x2 * w, y2 * h, 0));
    }

    /** Signs in without the form, as the sign-in stand-in does for a username. */
    public static void signInAs(String username) {
        SapiAccount account = new SapiAccount();
        account.uid = Long.toString(username.hashCode() & 0x7fffffffL);
        account.username = username;
        account.displayname = username;
        account.bduss = account.uid + ":0123456789abcdef";
        SocialAccountManager.getInstance().clearInstance();
        SocialAccountManager.getInstance().saveAccount(account);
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
        // A view on screen first, as a pager keeps its pages beside it and a user sees one.
        View found = search(root, key, true);
        if (found == null) {
            found = search(root, key, false);
        }
        if (found == null) {
            throw new IllegalStateException("nothing shows " + key);
        }
        return found;
    }

    private View search(View view, String key, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE
                || onScreen && !view.getGlobalVisibleRect(new Rect())) {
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
                View found = search(child, key, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
