/*
 * Checks that PersistCookie writes a cookie and its URI to a file and reads both back. A cookie
 * with every field set keeps them all, and a cookie with null strings and a null URI comes back
 * with nulls and defaults. A loaded cookie's lifetime is measured from the file's last-modified
 * time.
 */
package com.zalrilor.cookies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpCookie;
import java.net.URI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistCookieTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Saves through one PersistCookie and loads through a fresh one, so every field checked must
     * come from the file rather than from an object still in memory.
     */
    private HttpCookie saveAndLoad(URI uri, HttpCookie cookie, URI expectedUri) throws Exception {
        // The file is named after the cookie inside the temporary folder, for example sid.cookie.
        String file = new File(folder.getRoot(), cookie.getName() + ".cookie").getPath();
        new PersistCookie(uri, cookie).saveCookie(file);
        PersistCookie loader = new PersistCookie();
        HttpCookie loaded = loader.loadCookie(file);
        assertEquals(expectedUri, loader.getCookieURI());
        return loaded;
    }

    @Test
    public void everyFieldComesBack() throws Exception {
        HttpCookie cookie = new HttpCookie("sid", "abc");
        cookie.setComment("a comment");
        cookie.setCommentURL("http://example.com/c");
        cookie.setDiscard(true);
        cookie.setDomain(".example.com");
        cookie.setHttpOnly(true);
        cookie.setMaxAge(3600);
        cookie.setPath("/app");
        cookie.setPortlist("80,8080");
        cookie.setSecure(true);
        cookie.setVersion(1);
        URI uri = URI.create("http://www.example.com/app");
        HttpCookie loaded = saveAndLoad(uri, cookie, uri);
        assertEquals("sid", loaded.getName());
        assertEquals("abc", loaded.getValue());
        assertEquals("a comment", loaded.getComment());
        assertEquals("http://example.com/c", loaded.getCommentURL());
        assertEquals(true, loaded.getDiscard());
        assertEquals(".example.com", loaded.getDomain());
        assertEquals(true, loaded.isHttpOnly());
        assertEquals(3600, loaded.getMaxAge());
        assertEquals("/app", loaded.getPath());
        assertEquals("80,8080", loaded.getPortlist());
        assertEquals(true, loaded.getSecure());
        assertEquals(1, loaded.getVersion());
    }

    @Test
    public void nullStringsAndNullUriComeBackNull() throws Exception {
        // A null value and no other setters leave every string field null, so each one has to
        // survive being written and read.
        HttpCookie cookie = new HttpCookie("empty", null);
        cookie.setVersion(0);
        HttpCookie loaded = saveAndLoad(null, cookie, null);
        assertEquals("empty", loaded.getName());
        assertNull(loaded.getValue());
        assertNull(loaded.getComment());
        assertNull(loaded.getCommentURL());
        assertNull(loaded.getDomain());
        assertNull(loaded.getPath());
        assertNull(loaded.getPortlist());
        assertEquals(false, loaded.getDiscard());
        assertEquals(false, loaded.isHttpOnly());
        assertEquals(false, loaded.getSecure());
        // -1 is HttpCookie's max age when none was set, so the default must also come back from
        // the file.
        assertEquals(-1, loaded.getMaxAge());
        assertEquals(0, loaded.getVersion());
    }

    @Test
    public void lifetimeCountsFromWhenTheFileWasWritten() throws Exception {
        HttpCookie cookie = new HttpCookie("old", "x");
        cookie.setMaxAge(60);
        File file = new File(folder.getRoot(), "old.cookie");
        new PersistCookie(null, cookie).saveCookie(file.getPath());
        // Backdates the file by 120 seconds, twice the 60-second max age, so the loaded cookie
        // must read as expired; counting from load time instead would leave it 60 seconds to live.
        file.setLastModified(System.currentTimeMillis() - 120000);
        assertTrue(new PersistCookie().loadCookie(file.getPath()).hasExpired());
    }
}
