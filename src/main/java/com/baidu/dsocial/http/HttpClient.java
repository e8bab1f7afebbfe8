/*
 * Builds and sends every signed API request. get, post and upload each merge the caller's fields
 * with device and app parameters, sign them into a token, attach the BDUSS cookie and wrap the
 * result in an ApiRequest. Nothing is sent until that request is executed, which calls send. send
 * enqueues the call on one shared OkHttpClient and hands the response to a ResponseHandler. The
 * timeouts, the limit of three concurrent requests, the cache and debug logging are all set once,
 * when the class loads.
 */
package com.baidu.dsocial.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.dsocial.DSocialApplication;
import com.baidu.dsocial.account.SocialAccountManager;
import com.baidu.dsocial.basicapi.collection.DigestUtils;
import com.baidu.dsocial.basicapi.io.AppInfo;
import com.baidu.dsocial.basicapi.io.FileBean;
import com.baidu.dsocial.logging.Logger;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClient{

    /**
     * Shared by every request, and read by ResponseHandler for its debug logging.
     */
    static final OkHttpClient client = new OkHttpClient();

    static boolean debugEnabled;

    static {
        client.setConnectTimeout(10L, TimeUnit.SECONDS);
        client.setWriteTimeout(10L, TimeUnit.SECONDS);
        client.setReadTimeout(30L, TimeUnit.SECONDS);
        // At most three calls run at once; further enqueued calls wait in the dispatcher.
        client.getDispatcher().setMaxRequests(3);

        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB response cache.
        client.setCache(new Cache(FileBean.getOrCreateDir("/OkHttpCache"), 10485760L));

        // Set to true unconditionally, so every request path and every response is logged.
        debugEnabled = true;
    }

    public static void send(String url, Headers headers, RequestBody body, Object tag, ApiCallback listener){
        send(url,headers,body,tag,listener,null);
    }

    /**
     * A null or empty downloadPath makes ResponseHandler parse JSON; a non-empty one makes it
     * write the body to that file.
     */
    public static void send(String url,Headers headers, RequestBody body,Object tag, ApiCallback listener,String downloadPath){
        Request.Builder builder = new Request.Builder();
        builder.url(url).headers(headers);
        if (body != null) {
            builder.post(body);
        }
        builder.tag(tag);

        if(debugEnabled){
            // Only the path is logged, so query parameters such as token stay out of the log.
            Logger.logDebug(client,"request: "+builder.build().url().getPath());
        }

        // 将这里的downloadPath当成一个flag，用来表征这是否是一个下载的请求
        client.newCall(builder.build()).enqueue(new ResponseHandler(listener, downloadPath));
    }

    /**
     * Appends every param, token included, as a query string. The order follows HashMap iteration,
     * and values are percent-encoded, so the server reads them as they were signed.
     */
    public static ApiRequest get(Context context,String url,HashMap<String,String> fields,ApiCallback listener){
        int i=0;
        StringBuilder builder = new StringBuilder(url);
        for(Map.Entry<String,String> entry : buildParams(context, fields).entrySet()){
            // The first pair gets "?" and the rest "&", so url must not already carry a query;
            // e.g. "/a" becomes "/a?version=…&term=android…".
            if(i==0){
                builder.append("?");
            } else{
                builder.append("&");
            }
            i++;
            // Only the value is encoded; keys are appended as they are.
            builder.append(entry.getKey()+"="+Uri.encode(entry.getValue()));
        }
        // The null body makes this a GET.
        return new ApiRequest(builder.toString(),buildHeaders(),null,listener);
    }

    // 表单 post 请求，只有 fields
    public static ApiRequest post(Context context,String url,HashMap<String,String> fields,ApiCallback listener){
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for(Map.Entry<String,String> entry : buildParams(context,fields).entrySet()){
            builder.add(entry.getKey(), entry.getValue());
        }
        // Fields and token travel in the form body; the URL is sent unchanged.
        return new ApiRequest(url,buildHeaders(),builder.build(),listener);
    }

    // 文件上传 需要有fields 还有文件
    public static ApiRequest upload(Context context,String url,HashMap<String,String> fields,String name,String path,ApiCallback listener){
        MediaType mediaType = MediaType.parse("image/*");
        MultipartBuilder builder = new MultipartBuilder();

        // With an empty path no file part is added, and only the fields are sent.
        if(!TextUtils.isEmpty(path)) {
            // The part's filename is the whole path string, not just the file's name.
            builder.addFormDataPart(name, path, RequestBody.create(mediaType, new File(path)));
        }
        builder.type(MediaType.parse("multipart/form-data"));
        for(Map.Entry<String,String> entry : buildParams(context,fields).entrySet()){
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        return new ApiRequest(url,buildHeaders(),builder.build(),listener);
    }

    private static Headers buildHeaders(){
        Headers.Builder builder = new Headers.Builder();
        // 下面是带上cookie的方式
        builder.set("Cookie", "BDUSS="+ SocialAccountManager.getInstance().getBduss());
        // Every request built by get, post and upload carries this cookie, read from the account
        // at build time.
        return builder.build();
    }

    // 这里加上参数的验证 在 fields 中
    private static HashMap<String,String> buildParams(Context context,HashMap<String,String> fields){
        // A fresh map, so the caller's fields map is never modified.
        HashMap<String,String> params = new HashMap<String,String>();
        if(fields != null){
            params.putAll(fields);
        }

        // These are put after putAll, so a caller field with the same key is replaced.
        params.put("version", AppInfo.getVersionName(context));
        params.put("mac", AppInfo.getMacAddress(context));
        params.put("imei", AppInfo.getImei(context));
        params.put("app_id", DSocialApplication.getAppConfig().getAppId());
        //Term 取值 “android” 表示 android 平台
        params.put("term", "android");
        params.put("channel", DSocialApplication.getAppConfig().getChannel());

        //按照参数的key进行升序排序并依次将name/value对连接在一起，连接结束后在字符串尾部加上secret 得到待加密串
        params.put("token", sign(params));

        return params;
    }

    // 签名
    private static String sign(HashMap<String,String> params){
        //按照参数的key进行升序排序，连接密钥secret后对待加密串进行摘要
        StringBuilder builder = new StringBuilder();

        // Signing covers every key in params at this point; token is added only after sign
        // returns.
        Object[] keys = params.keySet().toArray();
        // String keys sort in natural order, e.g. app_id, channel, imei, mac, term, version.
        Arrays.sort(keys);

        for(Object key : keys){
            String keyStr = (String)key;
            // Pairs are joined with no separator: {a=1, b=2} gives "a=1b=2". A null value is
            // appended as the text null.
            builder.append(keyStr+"="+params.get(keyStr));
        }
        // The secret is appended after the last pair and is never sent itself.
        builder.append(DSocialApplication.getAppConfig().getSecret());

        // The digest bytes are hex-encoded to form the token value.
        return DigestUtils.toHex(DigestUtils.digestString(builder.toString(), 0));
    }
}
