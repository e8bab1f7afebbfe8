package com.baidu.dsocial.model.errormsg;

import com.google.gson.JsonElement;

/**
 * The envelope of every server reply: errno 0 means success and data holds the payload, which
 * ResponseHandler passes on as its JSON text.
 */
public class Error {
    private int errno;
    private String errmsg;
    private JsonElement data;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public JsonElement getData() {
        return data;
    }
}
