// Stand-in for the Realtek SDK (com.realsil.sdk): which device to connect and how often to retry.
package com.realsil.sdk.dfu.utils;

public class ConnectParams {
    public final String address;
    public final int reconnectTimes;

    private ConnectParams(Builder b) {
        address = b.address;
        reconnectTimes = b.reconnectTimes;
    }

    public static class Builder {
        private String address;
        private int reconnectTimes;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder reconnectTimes(int times) {
            reconnectTimes = times;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
