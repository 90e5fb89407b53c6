/*
 * Holds one shared instance created when the class loads; the private constructor stops any other,
 * and the class has no state or methods.
 */
package cn.ixnolia.services.system.http;

public final class HttpOssCenter {
    public static final HttpOssCenter INSTANCE = new HttpOssCenter();


    private HttpOssCenter(){

    }
}
