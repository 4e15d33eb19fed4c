// Stands in for the custom dial library's dial styles (com.example.custom_dial.DialStyle).
package com.example.custom_dial;

public enum DialStyle {
    blackTxt, whiteTxt, blackPointer, whitePointer, blackPointerWithBlackTxt, whitePointerWithWhiteTxt,
    blackPointerWithBlackScale, whitePointerWithWhiteScale
}
