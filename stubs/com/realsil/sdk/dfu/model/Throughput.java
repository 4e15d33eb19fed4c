// Stand-in for the Realtek SDK (com.realsil.sdk): transfer speed of the procedure.
package com.realsil.sdk.dfu.model;

public class Throughput {
    public final long bytes;
    public final long millis;

    public Throughput(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
