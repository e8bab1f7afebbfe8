/*
 * Builds an absolute URL by appending the path to the configured base URL, with no separator
 * added.
 */
package com.baidu.dsocial.query;

import com.baidu.dsocial.DSocialApplication;

public class UrlHelper {

    public static String toAbsoluteUrl(String path) {
        return DSocialApplication.getAppConfig().getBaseUrl() + path;
    }
}
