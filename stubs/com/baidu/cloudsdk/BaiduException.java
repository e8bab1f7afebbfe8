// Stand-in for the Baidu share SDK's error (com.baidu.cloudsdk.BaiduException): why a share failed.
package com.baidu.cloudsdk;

public class BaiduException extends Exception {

    public BaiduException(String message) {
        super(message);
    }
}
