/*
 * Turns one HttpCookie into a flat record held in the inherited fields, writes that record to a
 * file, and reads such a file back into a new cookie. The constructor that takes a URI and a
 * cookie copies every field through the inherited setters. saveCookie then writes the fields in a
 * fixed order, and loadCookie must read them in exactly that order, because the stream holds no
 * field names. loadCookie also stores the URI it reads, so a caller gets it from getCookieURI
 * after loading.
 */
package com.zalrilor.cookies;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;

public class PersistCookie extends PersistentCookiesStore implements Serializable {

    /**
     * Set only by loadCookie; the constructor stores its URI through setCookieURI instead.
     */
    private URI uri=null;
    
    public PersistCookie(){
        
    }
    
    public PersistCookie(URI uri,HttpCookie cookie){
        setCookie(uri, cookie);
    }
     /**
      * Copies field by field; the string setters turn a null, such as a missing comment or domain,
      * into the text "null".
      */
     private void setCookie(URI uri,HttpCookie cookie){
         setCookieURI(uri);
         setCookieName(cookie.getName());
         setCookieComment(cookie.getComment());
         setCookieCommentURL(cookie.getCommentURL());
         setCookieDiscard(cookie.getDiscard());
         setCookieDomain(cookie.getDomain());
         setCookieHttpOnly(cookie.isHttpOnly());
         setCookieMaxAge(cookie.getMaxAge());
         setCookiePath(cookie.getPath());
         setCookiePortlist(cookie.getPortlist());
         setCookieSecure(cookie.getSecure());
         setCookieValue(cookie.getValue());
         setCookieVersion(cookie.getVersion());
     }
    public void saveCookie(String pathname) throws IOException{
        // Writes the URI first as an object, then the remaining fields as primitive writes;
        // changing this order or any write type needs the same change in loadCookie.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(pathname))) {
            out.writeObject(getCookieURI());
            out.writeUTF(getCookieName());
            out.writeUTF(getCookieComment());
            out.writeUTF(getCookieCommentURL());
            out.writeBoolean(getCookieDiscard());
            out.writeUTF(getCookieDomain());
            out.writeBoolean(getCookieHttpOnly());
            out.writeLong(getCookieMaxAge());
            out.writeUTF(getCookiePath());
            out.writeUTF(getCookiePortlist());
            out.writeBoolean(getCookieSecure());
            out.writeUTF(getCookieValue());
            out.writeInt(getCookieVersion());
            out.flush();
        }
    }
     
    public HttpCookie loadCookie(String pathname) throws IOException,ClassNotFoundException{
         try (ObjectInputStream in=new ObjectInputStream(new FileInputStream(pathname))) {
             uri=(URI)in.readObject();
             // keep the loaded URI available through getCookieURI()
             setCookieURI(uri);
             String name =in.readUTF();
             String comment=in.readUTF();
             String commentURL=in.readUTF();
             boolean discard=in.readBoolean();
             String domain=in.readUTF();
             boolean httpOnly=in.readBoolean();
             long maxAge=in.readLong();
             // maxAge counts from when saveCookie wrote the file, not from this load
             if (maxAge > 0) {
                 // Subtracts the whole seconds elapsed since the file was last written, floored at
                 // zero: maxAge 3600 with the file written 600000 ms ago gives 3600 - 600 = 3000.
                 // Zero and negative values skip this step and pass through unchanged.
                 maxAge = Math.max(0, maxAge - (System.currentTimeMillis() - new File(pathname).lastModified()) / 1000);
             }
             String path=in.readUTF();
             String portlist=in.readUTF();
             boolean secure=in.readBoolean();
             String value=in.readUTF();
             int version=in.readInt();
             // Strings that were null when saved arrive here as the text "null".
             return new HttpCookieConstructor(name, comment, commentURL, discard, domain, httpOnly, maxAge, path, portlist, secure, value, version).getCookie();
         }
     }
     
    @Override
    public URI getCookieURI(){
        return super.getCookieURI();
    }
}
