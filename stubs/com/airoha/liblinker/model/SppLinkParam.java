// Stand-in for the Airoha FOTA SDK (com.airoha): an SPP link to an address.
package com.airoha.liblinker.model;

public class SppLinkParam {
    public static final int LINK_TYPE_SPP = 1;
    private final String linkAddress;

    public SppLinkParam(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public int getLinkType() {
        return LINK_TYPE_SPP;
    }

    public String getLinkAddress() {
        return linkAddress;
    }
}
