package com.baidu.dsocial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.dsocial.basicapi.ui.ViewBean;

import org.junit.After;
import org.junit.Before;

import java.util.List;

import server.StubServer;

/**
 * A job test against the stub server, started afresh for each test, with a driver for the app.
 */
public abstract class ServerCase {

    protected StubServer server;
    protected final AppDriver driver = new AppDriver();

    @Before
    public void startServer() {
        server = AppDriver.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as a seed user, who lands on the main screen, and puts the update offer off. */
    protected void signIn(String username) throws Exception {
        driver.signIn(username);
        driver.steps("click:Later");
    }

    /** The text of a TextView on the screen on top. */
    protected String text(int id) {
        return ((TextView) driver.top().findViewById(id)).getText().toString();
    }

    /** The rows of the screen's list (#listview), without its header and footer. */
    protected int rows() {
        return ViewBean.unwrapAdapter((ListView) driver.top().findViewById(R.id.listview)).getCount();
    }

    /** The fragment of this class that the screen on top or one of its pages holds. */
    protected <T extends Fragment> T page(Class<T> type) {
        T page = find(((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments(), type);
        if (page == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return page;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            List<Fragment> children = fragment == null ? null
                    : fragment.getChildFragmentManager().getFragments();
            T inner = children == null ? null : find(children, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
