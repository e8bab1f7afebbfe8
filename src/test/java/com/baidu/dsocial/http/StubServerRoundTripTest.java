/*
 * Sends the app's HttpClient requests through RequestRunner to the stub server that ServerCase
 * starts, switching the signed-in user with AppDriver.signInAs between steps so that one account's
 * upload can be commented on and liked by another and read back by both. RequestRunner delivers
 * results through the main looper, so the call and download helpers idle the Robolectric main
 * looper in a polling loop until the listener fires or a deadline passes. The download test skips
 * the stub server and uses a one-shot loopback socket, so it can send chunked or truncated
 * replies.
 */
package com.baidu.dsocial.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.baidu.dsocial.AppDriver;
import com.baidu.dsocial.Requests;
import com.baidu.dsocial.ServerCase;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.model.home.Comment;
import com.baidu.dsocial.model.home.FeedList;
import com.baidu.dsocial.model.image.Picture;
import com.baidu.dsocial.model.message.MessageList;
import com.baidu.dsocial.query.ParamBuilder;
import com.baidu.dsocial.query.UrlHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's own HttpClient (signed parameters, BDUSS cookie, form posts, the multipart upload)
 * and RequestRunner against the stub server: a post, a comment and a like, read back.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerRoundTripTest extends ServerCase {

    /**
     * Shared by every request the helpers build; HttpClient and RequestRunner both take it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void postCommentAndLikeAreReadBack() throws Exception {
        AppDriver.signInAs("doctor_li");
        // The picture_sign from the upload reply is the key every later request in this test uses.
        String sign = Requests.postPicture("Melanoma, dermoscopy + follow-up", 13).get("picture_sign").getAsString();

        AppDriver.signInAs("doctor_zhang");
        HashMap<String, String> comment = new HashMap<String, String>();
        comment.put("picture_sign", sign);
        comment.put("comment_content", "Asymmetric & irregular border");
        // call returns the parsed model or an Integer errno, so an error reply fails here with a
        // ClassCastException; a timeout returns null and fails at the first getter.
        Comment sent = (Comment) call(HttpClient.post(context,
                UrlHelper.toAbsoluteUrl("/medpic/pictures/comments/add"), comment, null), Comment.class);
        // The ampersand checks that the form body is encoded, so the value reaches the server
        // intact.
        assertEquals("Asymmetric & irregular border", sent.getComment_content());
        assertTrue(sent.is_my_comment());
        HashMap<String, String> like = new HashMap<String, String>();
        like.put("picture_sign", sign);
        // The like reply is ignored; only the read-back below shows that it counted.
        call(HttpClient.post(context, UrlHelper.toAbsoluteUrl("/medpic/pictures/like/add"), like, null),
                JsonObject.class);

        // The count flags are bits: by ParamBuilderTest, 1|2|4 = 7 asks for the fav, like and
        // comment counts.
        HashMap<String, String> get = new ParamBuilder().setPictureSign(sign).setUserInfo(true)
                .setPicSpecs(4).setPicCount(7).setPicRelation(7).setTag(true).toMap();
        Picture picture = (Picture) call(HttpClient.get(context,
                UrlHelper.toAbsoluteUrl("/medpic/pictures/get"), get, null), Picture.class);
        assertEquals("Melanoma, dermoscopy + follow-up", picture.getPicture_desc());
        assertEquals("Dr. Li", picture.getUser_info().getUser_name());
        // One like and one comment, both by the second account, so each count is exactly 1 and
        // both relation flags are true for that caller.
        assertEquals(1, picture.getCount_info().getLike_num());
        assertEquals(1, picture.getCount_info().getComment_num());
        assertTrue(picture.getRelation_status().getIs_like());
        assertTrue(picture.getRelation_status().getIs_comment());
        assertEquals("Melanoma", picture.getTag_list().get(1).getTag_name());
        // Fetches the big image URL the server returned, outside HttpClient, to check that the
        // uploaded PNG is served back with its content type.
        HttpURLConnection image = (HttpURLConnection) new URL(picture.getUrl_info().getBig().getUrl()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals("image/png", image.getContentType());

        // The publisher finds the picture first in the feed, and the like and the comment among
        // the messages.
        AppDriver.signInAs("doctor_li");
        FeedList feed = (FeedList) call(HttpClient.get(context, UrlHelper.toAbsoluteUrl("/medpic/users/feed/get"),
                new ParamBuilder().setPictureSize(30).setPicSpecs(4).toMap(), null), FeedList.class);
        assertEquals(sign, feed.getFeed_list().get(0).getResource_info().getPicture_sign());
        MessageList messages = (MessageList) call(HttpClient.get(context,
                UrlHelper.toAbsoluteUrl("/medpic/users/messages/get"), null, null), MessageList.class);
        assertEquals(1, messages.getMessage_list().get(0).getMessage_type());
        assertEquals("Dr. Zhang", messages.getMessage_list().get(0).getAction_user_name());
        assertEquals("Asymmetric & irregular border", messages.getMessage_list().get(1).getMessage_content());

        // Signed out, a call that needs the session gets the session-expired error.
        SocialAccountManager.getInstance().logout();
        try {
            // Requests.send turns an error reply into an IllegalStateException worded "no reply:
            // errno errmsg", so the prefix check pins the error number and ignores the message
            // text.
            Requests.get("/medpic/users/get");
            // fail() throws an AssertionError, which the catch below does not take, so a
            // successful reply fails the test.
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("no reply: 20000 "));
        }
    }

    @Test
    public void getFieldsReachTheServerAsSigned() throws Exception {
        AppDriver.signInAs("doctor_li");
        HashMap<String, String> fields = new ParamBuilder().setPictureSize(30).setPicSpecs(4).toMap();
        // The value holds &, =, + and #, which would split or end a query string if they went
        // unencoded; the call yields a FeedList rather than an Integer errno only if the server
        // accepted the request as sent.
        fields.put("note", "a&b=c+d #e");
        assertTrue(call(HttpClient.get(context, UrlHelper.toAbsoluteUrl("/medpic/users/feed/get"), fields, null),
                FeedList.class) instanceof FeedList);
    }

    /**
     * A download whose reply gives no length ends at 100 with no negative progress; one cut short
     * is a failure and leaves no file.
     */
    @Test
    public void downloadsEndAt100OrFailWithoutAFile() throws Exception {
        // Both downloads write to this one path, so the final assertFalse also shows that the
        // failed download left no file in place, not even the one the first download wrote.
        File file = new File(context.getCacheDir(), "download.bin");
        String body = "x".repeat(1024);
        // The chunk size 400 is hexadecimal, 1024 bytes, matching the body; the 0 chunk ends the
        // stream. With no Content-Length the client cannot know the total in advance.
        List<Object> chunked = download("Transfer-Encoding: chunked\r\n\r\n400\r\n" + body + "\r\n0\r\n\r\n", file);
        assertEquals(100, chunked.get(chunked.size() - 1));
        for (Object percent : chunked) {
            assertTrue(chunked.toString(), (Integer) percent >= 0);
        }
        assertEquals(1024, file.length());

        // Content-Length promises 2048 bytes but only 1024 follow before the socket closes, so the
        // read ends early.
        List<Object> cut = download("Content-Length: 2048\r\n\r\n" + body, file);
        assertEquals("failed", cut.get(cut.size() - 1));
        assertFalse(file.exists());
    }

    /** Serves one reply from a socket of its own to the app's download into file. */
    private List<Object> download(final String reply, File file) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 1 suits the single connection,
        // bound to loopback only.
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the connection right after the write, which is what
                // cuts the 2048-byte reply short.
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // Discards request lines up to the blank line that ends the headers, so the
                    // reply goes out only after the whole request has arrived.
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    // The caller's string supplies the headers, the blank line and the body after
                    // this status line.
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\n" + reply).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }).start();
        // Filled by the listener with Integer percentages or the marker "failed".
        final List<Object> results = new ArrayList<Object>();
        // With a file path given and no model type, RequestRunner writes the body to that file and
        // reports progress percentages through onSuccess.
        new RequestRunner(context, HttpClient.get(context, "http://localhost:" + socket.getLocalPort() + "/file", null, null),
                null, new ResultListener() {
                    @Override
                    public void onSuccess(Object percent) {
                        results.add(percent);
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        results.add("failed");
                    }
                }, file.getPath());
        // Polls for up to 5 seconds, idling the main looper each round so that callbacks posted
        // there run; stops at 100 or at a failure.
        long deadline = System.currentTimeMillis() + 5000;
        while (!results.contains(100) && !results.contains("failed") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        socket.close();
        return results;
    }

    /** Runs the request through RequestRunner and returns the parsed model, or the error number. */
    private Object call(ApiRequest request, Class<?> type) throws InterruptedException {
        // A one-element array lets the listener hand back its value; null means no callback yet,
        // and it is also what a timeout returns.
        final Object[] result = new Object[1];
        new RequestRunner(context, request, type, new ResultListener() {
            @Override
            public void onSuccess(Object model) {
                result[0] = model;
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                // An error stores the Integer errno, which callers tell apart from a model by its
                // type.
                result[0] = errno;
            }
        });
        // The same 10-second limit as Requests.send.
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }
}
