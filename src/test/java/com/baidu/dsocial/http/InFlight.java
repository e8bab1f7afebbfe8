package com.baidu.dsocial.http;

/**
 * The requests HttpClient's OkHttp client has queued or running, which AppDriver waits on.
 */
public class InFlight {

    public static int count() {
        return HttpClient.client.getDispatcher().getRunningCallCount()
                + HttpClient.client.getDispatcher().getQueuedCallCount();
    }
}
