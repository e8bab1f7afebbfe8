// Part of the stand-in for the app's server (see StubServer): one parsed request, with the
// parameters HttpClient sends as a query string, a form or multipart parts, and the session
// taken from the BDUSS cookie.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Request {
    final String path;
    /** The host the request came to, as the Host header names it, e.g. "localhost:8360". */
    final String host;
    final Map<String, String> params = new HashMap<String, String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The signed-in user's uid, or null without a session. */
    final Long uid;

    Request(HttpExchange exchange) throws IOException {
        path = exchange.getRequestURI().getRawPath();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader
                : "localhost:" + exchange.getLocalAddress().getPort();
        // HttpClient.get appends the values as given; OkHttp only percent-escapes what a URL
        // cannot hold, so a '+' stays a plus.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(percentDecode(pair.substring(0, eq)), percentDecode(pair.substring(eq + 1)));
                }
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && type != null) {
            byte[] body = readAll(exchange.getRequestBody());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }
        uid = sessionUid(exchange.getRequestHeaders().get("Cookie"));
    }

    String param(String name) {
        return params.get(name);
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The BDUSS the sign-in stand-in makes is "uid:random hex"; a missing, empty or "null" value
     * is no session.
     */
    private static Long sessionUid(List<String> cookies) {
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith("BDUSS=")) {
                    String bduss = cookie.substring(6);
                    int colon = bduss.indexOf(':');
                    try {
                        return colon > 0 ? Long.valueOf(bduss.substring(0, colon)) : null;
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    private void readForm(String body) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /**
     * Each part is "--boundary CRLF headers CRLF CRLF content CRLF"; a part whose
     * Content-Disposition names a filename is a file.
     */
    private void readMultipart(byte[] body, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String name = dispositionValue(headers, "name");
                String filename = dispositionValue(headers, "filename");
                int contentStart = headersEnd + 4;
                // The content ends before the CRLF that precedes the next delimiter.
                byte[] content = new byte[Math.max(0, next - 2 - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                if (name != null && filename != null) {
                    files.put(name, content);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String dispositionValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Decodes %XX escapes as UTF-8 and leaves every other character, '+' included, as it is. */
    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length
                    && Character.digit(bytes[i + 1], 16) >= 0 && Character.digit(bytes[i + 2], 16) >= 0) {
                out.write(Character.digit(bytes[i + 1], 16) * 16 + Character.digit(bytes[i + 2], 16));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
