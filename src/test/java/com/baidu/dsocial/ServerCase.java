package com.baidu.dsocial;

import org.junit.After;
import org.junit.Before;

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
}
