package com.renmeza.qcylibrary;

public final class R {
    private R() {
    }
}
