package com.draviren.poetry.utils;

/**
 * The java.util.Base64 style of encoding the sign needs, on android.util.Base64.
 */
public class Base64 {

    public static Encoder getEncoder() {
        return new Encoder();
    }

    public static class Encoder {
        public String encodeToString(byte[] src) {
            return android.util.Base64.encodeToString(src, android.util.Base64.NO_WRAP);
        }
    }
}
