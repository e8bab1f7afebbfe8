package com.baidu.dsocial.http;

/**
 * For AppDriver: the app's requests that are queued or not answered yet, so that it does not
 * take the app for quiet while it waits on the server.
 */
public final class HttpCalls {

    private HttpCalls() {
    }

    public static int inFlight() {
        return HttpClient.client.getDispatcher().getRunningCallCount()
                + HttpClient.client.getDispatcher().getQueuedCallCount();
    }
}
