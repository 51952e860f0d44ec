/*
 * Holds the fields of one cookie, with a getter and setter for each, as the base that
 * PersistCookie fills and reads when saving and loading. Every String setter turns null into the
 * four-letter text "null", so the writeUTF calls in saveCookie, which reject null, receive a
 * value. The boolean, long and int setters and setCookieURI store the value as given.
 */
package com.zalrilor.cookies;

import java.net.URI;

/**
 * Package-private, so only code in this package can name this type; a separate class with the same
 * simple name lives in the store package.
 */
class PersistentCookiesStore {

    /**
     * May stay null; saveCookie writes it with writeObject, which accepts null.
     */
    private URI cookieUri;
    private String cookieName;
    private String cookieComment;
    private String cookieCommentURL;
    private boolean cookieDiscard;
    private String cookieDomain;
    private boolean cookieHttpOnly;
    /**
     * Seconds, as given by HttpCookie.getMaxAge; PersistCookie.loadCookie shortens it by the time
     * the file sat on disk.
     */
    private long cookieMaxAge;
    private String cookiePath;
    private String cookiePortlist;
    private boolean cookieSecure;
    private String cookieValue;
    private int cookieVersion;

    public URI getCookieURI() {
        return cookieUri;
    }

    public void setCookieURI(URI cookieUri) {
      this.cookieUri = cookieUri;
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        // After this, the text "null" cannot be told apart from a cookie name that really is
        // "null".
        if(cookieName==null){
       cookieName="null";
   }
        this.cookieName = cookieName;
    }

    public String getCookieComment() {
        return cookieComment;
    }

    public void setCookieComment(String cookieComment) {
        if(cookieComment==null){
       cookieComment="null";
   }
        this.cookieComment = cookieComment;
    }

    public String getCookieCommentURL() {
        return cookieCommentURL;
    }

    public void setCookieCommentURL(String cookieCommentURL) {
        if(cookieCommentURL==null){
       cookieCommentURL="null";
   }
        this.cookieCommentURL = cookieCommentURL;
    }

    public boolean getCookieDiscard() {
        return cookieDiscard;
    }

    public void setCookieDiscard(boolean cookieDiscard) {
        this.cookieDiscard = cookieDiscard;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public void setCookieDomain(String cookieDomain) {
        if(cookieDomain==null){
       cookieDomain="null";
   }
        this.cookieDomain = cookieDomain;
    }

    public boolean getCookieHttpOnly() {
        return cookieHttpOnly;
    }

    public void setCookieHttpOnly(boolean cookieHttpOnly) {
       
        this.cookieHttpOnly =cookieHttpOnly;
    }

    public long getCookieMaxAge() {
        return cookieMaxAge;
    }

    /**
     * Negative values such as -1 are kept as they are; only positive values are reduced on
     * loading.
     */
    public void setCookieMaxAge(long cookieMaxAge) {
       
        this.cookieMaxAge = cookieMaxAge;
    }

    public String getCookiePath() {
        return cookiePath;
    }

    public void setCookiePath(String cookiePath) {
       if(cookiePath==null){
       cookiePath="null";
   }
        this.cookiePath =cookiePath;
    }

    public String getCookiePortlist() {
        return cookiePortlist;
    }

    public void setCookiePortlist(String cookiePortlist) {
        if(cookiePortlist==null){
       cookiePortlist="null";
   }
        this.cookiePortlist =cookiePortlist;
    }

    public boolean getCookieSecure() {
        return cookieSecure;
    }

    public void setCookieSecure(boolean cookieSecure) {
       
        this.cookieSecure =cookieSecure;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        if(cookieValue==null){
          cookieValue="null";
        }
        
        this.cookieValue =cookieValue;
    }

    public int getCookieVersion() {
        return cookieVersion;
    }

    /**
     * Stored and written as an int, so any int passes through saving and loading unchanged.
     */
    public void setCookieVersion(int cookieVersion) {
        this.cookieVersion =cookieVersion;
    }



}
