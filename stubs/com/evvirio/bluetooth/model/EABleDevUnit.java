// Stands in for EABleDevUnit (com.evvirio.bluetooth.model): the EA watch's unit system.
package com.evvirio.bluetooth.model;

public class EABleDevUnit {
    private com.evvirio.bluetooth.enumeration.UnitFormat e_format;

    public EABleDevUnit() {
    }

    public com.evvirio.bluetooth.enumeration.UnitFormat getE_format() {
        return e_format;
    }

    public void setE_format(com.evvirio.bluetooth.enumeration.UnitFormat e_format) {
        this.e_format = e_format;
    }
}
