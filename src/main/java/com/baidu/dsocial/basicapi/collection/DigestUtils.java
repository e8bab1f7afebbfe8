package com.baidu.dsocial.basicapi.collection;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of strings, as HttpClient signs its requests: type 0 is MD5 over the UTF-8
 * bytes, written out as lowercase hex.
 */
public class DigestUtils {

    /** Indexed by type; HttpClient uses 0. */
    private static final String[] ALGORITHMS = {"MD5"};
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static byte[] digestString(String text, int type) {
        try {
            return MessageDigest.getInstance(ALGORITHMS[type]).digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }
}
