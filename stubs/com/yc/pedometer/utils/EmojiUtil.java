// Stands in for the UTE pedometer SDK's text filter (com.yc.pedometer.utils.EmojiUtil): drops characters outside
// the Basic Multilingual Plane (emoji), which the watch cannot show.
package com.yc.pedometer.utils;

public class EmojiUtil {
    private static EmojiUtil instance;

    public static synchronized EmojiUtil getInstance() {
        if (instance == null) {
            instance = new EmojiUtil();
        }
        return instance;
    }

    public String filterEmoji(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        text.codePoints().filter(cp -> cp <= 0xFFFF && !(cp >= 0x2600 && cp <= 0x27BF)).forEach(sb::appendCodePoint);
        return sb.toString();
    }
}
