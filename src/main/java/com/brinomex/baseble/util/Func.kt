/*
 * Two standalone helpers: one loads a class by name, falling back to a ServiceLoader scan, and one
 * truncates a string so its encoded bytes fit a budget without splitting a code point.
 */
package com.brinomex.baseble.util

import java.nio.charset.Charset
import java.util.ServiceLoader

inline fun findClass(className: String): Class<*>? {
    try {
        return Class.forName(className)
    } catch (e: ClassNotFoundException) {
        // Fallback: compares each loaded entry's name, skips entries whose check throws, and
        // returns null when none match.
        ServiceLoader.load(Class::class.java).forEach {
            try {
                if (it.name == className) {
                    return it
                }
            } catch (_: Exception) {
            }
        }
        return null
    }
}

fun String.getStringByBytes(maxBytes: Int, charSet: Charset = Charset.defaultCharset()): String {
    val stringBytes = toByteArray(charSet)
    if (stringBytes.size <= maxBytes) return this
    var n = 0
    var index = 0
    while (n < maxBytes && index < length) {
        val step = Character.charCount(codePointAt(index))
        // Each code point is encoded alone; e.g. UTF-8 "a中" with maxBytes 2: n becomes 1, then 4,
        // so the loop breaks and the result is "a".
        n += substring(index, index + step).toByteArray(charSet).size
        index += step
        if (n > maxBytes) break
    }
    // Steps back over the char (a surrogate pair counts as one) whose bytes pushed n past maxBytes.
    while (index > 0 && n > maxBytes) {
        val step = Character.charCount(codePointBefore(index))
        index -= step
        n -= substring(index, index + step).toByteArray(charSet).size
    }
    return substring(0, index)
}
