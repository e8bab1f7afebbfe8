/*
 * Gets the path part of a URL string through java.net.URL.
 */
package com.baidu.dsocial.basicapi.ui;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtil {

    /**
     * 获取URL中的path
     *
     * @param url
     * @return 失败则为null
     */
    public static String getUrlPath(String url) {
        URL netUrl = null;
        try {
            netUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return netUrl == null ? null : netUrl.getPath();
    }
}
