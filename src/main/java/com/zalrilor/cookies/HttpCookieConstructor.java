/*
 * Wraps one HttpCookie, built fully in the constructor and handed out unchanged by getCookie.
 */
package com.zalrilor.cookies;

import java.net.HttpCookie;

/**
 * Builds an HttpCookie from the fields that loadCookie reads from a file. The setters of
 * PersistentCookiesStore saved a null string as the text "null"; every string field but the name
 * turns that text back into null, so the loaded cookie is the one that was saved.
 */
public class HttpCookieConstructor {

    private final HttpCookie cookie;

    public HttpCookieConstructor(String name, String comment, String commentURL, boolean discard, String domain,
            boolean httpOnly, long maxAge, String path, String portlist, boolean secure, String value, int version) {
        cookie = new HttpCookie(name, restoreNull(value));
        cookie.setComment(restoreNull(comment));
        cookie.setCommentURL(restoreNull(commentURL));
        cookie.setDiscard(discard);
        cookie.setDomain(restoreNull(domain));
        cookie.setHttpOnly(httpOnly);
        cookie.setMaxAge(maxAge);
        cookie.setPath(restoreNull(path));
        cookie.setPortlist(restoreNull(portlist));
        cookie.setSecure(secure);
        cookie.setVersion(version);
    }

    /**
     * Only the exact lowercase text "null" maps to null, so "NULL" or an empty string is kept as
     * given, and a null argument comes back null.
     */
    private static String restoreNull(String text) {
        return "null".equals(text) ? null : text;
    }

    /**
     * Returns the same instance on every call, so a caller's changes to it show up in later calls.
     */
    public HttpCookie getCookie() {
        return cookie;
    }
}
