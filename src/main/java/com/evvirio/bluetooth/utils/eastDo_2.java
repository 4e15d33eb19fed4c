/*
 * Appends four strings to the given builder in order and returns its whole contents, including
 * anything it already held; the builder keeps the appended text afterwards.
 */
package com.evvirio.bluetooth.utils;

public final class eastDo_2 {
    public static String eastDo(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
