/*
 * Loads a bundled native library and declares its entry points as static native methods, which
 * throw UnsatisfiedLinkError if called before loadLibrary succeeds.
 */
package com.evvanex.cjlqds.mi;

public class NativeLoader {
    private static final String libraryName = "202205061807";
    public static final boolean loadLibrary() {
        try {
            System.loadLibrary(libraryName);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static native int a(String s);

    public static native int b();

    public static native String d(String s);

    public static native String e();

    public static native int loadBlack(String s);
}
