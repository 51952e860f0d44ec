/*
 * Runs one command-line round trip through the persistent store: it creates the folder, puts the
 * given cookies for the URI through a manager that accepts all, then prints each stored cookie
 * matching that URI.
 */
import com.zalrilor.store.PersistentCookiesStore;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

/**
 * A caller of the library: CookieJar folder uri [name=value ...]. Adds each cookie as a server's
 * Set-Cookie for uri, then prints what the store holds for uri, the earlier runs' cookies included.
 */
public class CookieJar {

    public static void main(String[] args) throws Exception {
        new File(args[0]).mkdirs();
        CookieManager manager = new CookieManager(new PersistentCookiesStore(args[0]), CookiePolicy.ACCEPT_ALL);
        URI uri = URI.create(args[1]);
        // With only the folder and URI given, this range is empty and the put adds no cookie.
        String[] cookies = Arrays.copyOfRange(args, 2, args.length);
        manager.put(uri, Collections.singletonMap("Set-Cookie", Arrays.asList(cookies)));
        for (HttpCookie cookie : manager.getCookieStore().get(uri)) {
            System.out.println(cookie);
        }
    }
}
