/*
 * A CookieStore that keeps cookies in memory and mirrors each added cookie to a file in one
 * directory. The constructor reloads every file found there into the in-memory store, and add
 * writes a new file after adding to memory. The remaining methods only forward to the in-memory
 * store, so removed cookies stay on disk and come back on the next construction.
 */
package com.zalrilor.store;

import com.zalrilor.cookies.PersistCookie;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * @code private PersistentCookiesStore store=new PersistentCookiesStore("path/");
 * 以下是创建httpCookie，并马上保存该Cookie到磁盘,如果不想保存，请不要用该方法
 * @code job.getCookieManager().getCookieStore().add(uri,HttpCookie cookie);
 * 加载磁盘的Cookie到内存中，需要在创建本类时候， 
 * @code private PersistentCookiesStore store=new PersistentCookiesStore("path/");
 * @see 不在于CookiesStore，磁盘上的cookie仍旧是保存存在的
 * 
 */
public class PersistentCookiesStore implements CookieStore, Serializable {

    /**
     * The in-memory store from a fresh CookieManager; all reads and removals go here.
     */
    CookieStore store = (new CookieManager()).getCookieStore();
    private String pathname;

    public PersistentCookiesStore(String path) {
        
        this.pathname = path;
        File persistDir = new File(path);
        // null when the path is not a directory or cannot be listed, in which case the store
        // starts empty.
        File[] files = persistDir.listFiles();
        if (files == null) {
            return;
        }
        // Every file is tried, whatever its extension; one that fails to read is logged and
        // skipped, and the rest still load.
        for (File file : files) {
            try {
                PersistCookie cookie = new PersistCookie();
                HttpCookie loadedCookie = cookie.loadCookie(path + File.separator + file.getName());
                store.add(cookie.getCookieURI(), loadedCookie);
            } catch (IOException | ClassNotFoundException ex) {
                Logger.getLogger(PersistentCookiesStore.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        if (!isPlainFileName(cookie.getName())) {
            Logger.getLogger(PersistentCookiesStore.class.getName()).log(Level.WARNING,
                    "Cookie name cannot be used as a file name: {0}", cookie.getName());
            return;
        }
        try {
            PersistCookie persistCookie = new PersistCookie(uri, cookie);
            // Named after the cookie only, so two cookies with the same name from different URIs
            // share one file and the later add overwrites the earlier.
            persistCookie.saveCookie(pathname + File.separator + cookie.getName() + ".cookie");
        } catch (IOException ex) {
            Logger.getLogger(PersistentCookiesStore.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Keeps a cookie name from reaching outside the directory: "a/b" or "a\b" fail, and on systems
     * that use ':' as the path separator, so does "x:y".
     */
    private static boolean isPlainFileName(String name) {
        return name != null
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0
                && name.indexOf(File.pathSeparatorChar) < 0;
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
       return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return store.removeAll();
    }
    
}
