/*
 * Exercises PersistentCookiesStore against a temporary folder. Added cookies are written one file
 * per name and read back by a new store on the same folder. A name with a slash stays in memory
 * only, removals change memory only, and a file that is not a cookie is skipped. A CookieManager
 * backed by the store sends a saved cookie again after it is rebuilt.
 */
package com.zalrilor.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistentCookiesStoreTest {

    private static final URI URI_A = URI.create("http://example.com/");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call builds a new store over the same folder, so a second store sees only what an
     * earlier one wrote to disk.
     */
    private PersistentCookiesStore newStore() {
        return new PersistentCookiesStore(folder.getRoot().getPath());
    }

    @Test
    public void addedCookieIsWrittenInsideFolderAndLoadedAgain() {
        PersistentCookiesStore store = newStore();
        store.add(URI_A, new HttpCookie("sid", "old"));
        store.add(URI_A, new HttpCookie("sid", "new"));
        // Adding the same name twice for one URI leaves a single file, and the reopened store
        // loads the later value.
        assertEquals(Arrays.asList("sid.cookie"), Arrays.asList(folder.getRoot().list()));

        PersistentCookiesStore reopened = newStore();
        List<HttpCookie> cookies = reopened.get(URI_A);
        assertEquals(1, cookies.size());
        assertEquals("new", cookies.get(0).getValue());
        // One cookie loaded from disk plus one for another host gives two cookies under two URIs.
        reopened.add(URI.create("http://other.org/"), new HttpCookie("lang", "en"));
        assertEquals(2, reopened.getCookies().size());
        assertEquals(2, reopened.getURIs().size());
    }

    @Test
    public void nameWithSlashStaysInMemoryOnly() {
        PersistentCookiesStore store = newStore();
        store.add(URI_A, new HttpCookie("a/b", "v"));
        assertEquals(1, store.get(URI_A).size());
        // The store still returns the cookie named a/b, but no file appears in the folder.
        assertEquals(0, folder.getRoot().list().length);
    }

    @Test
    public void removeChangesMemoryOnly() {
        PersistentCookiesStore store = newStore();
        HttpCookie sid = new HttpCookie("sid", "abc");
        store.add(URI_A, sid);
        store.add(URI_A, new HttpCookie("lang", "en"));
        assertTrue(store.remove(URI_A, sid));
        assertEquals(1, store.get(URI_A).size());
        assertTrue(store.removeAll());
        assertEquals(0, store.getCookies().size());
        // A fresh store finds both cookies again, so neither remove nor removeAll deleted their
        // files.
        assertEquals(2, newStore().get(URI_A).size());
    }

    @Test
    public void missingFolderIsEmptyAndBadFileIsSkipped() throws Exception {
        // A folder that does not exist yields an empty store instead of an error.
        assertEquals(0, new PersistentCookiesStore(new File(folder.getRoot(), "missing").getPath()).getCookies().size());
        newStore().add(URI_A, new HttpCookie("sid", "abc"));
        // junk.cookie has the .cookie ending but no cookie content; loading skips it and still
        // returns the valid sid cookie.
        try (FileWriter junk = new FileWriter(new File(folder.getRoot(), "junk.cookie"))) {
            junk.write("not a cookie");
        }
        List<HttpCookie> cookies = newStore().get(URI_A);
        assertEquals(1, cookies.size());
        assertEquals("sid", cookies.get(0).getName());
    }

    @Test
    public void cookieManagerSendsSavedCookieAfterRestart() throws Exception {
        URI uri = URI.create("http://example.com/page");
        Map<String, List<String>> setCookie = Collections.singletonMap("Set-Cookie", Arrays.asList("sid=abc; Path=/"));
        new CookieManager(newStore(), CookiePolicy.ACCEPT_ALL).put(uri, setCookie);

        CookieManager restarted = new CookieManager(newStore(), CookiePolicy.ACCEPT_ALL);
        // With no request headers given, the restarted manager builds the Cookie header only from
        // what its new store read from disk, and the Path attribute is not sent, giving just
        // sid=abc.
        Map<String, List<String>> sent = restarted.get(uri, Collections.<String, List<String>>emptyMap());
        assertEquals(Arrays.asList("sid=abc"), sent.get("Cookie"));
    }
}
