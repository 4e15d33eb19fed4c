// Stands in for the Wear protocol SDK's device (com.quataza.protocol.api.device.Device) and for the watch's link:
// built from a Builder, it connects (loading the protocol's components), bonds, and reports its state to the
// device service's listeners.
package com.quataza.protocol.api.device;

public class Device {
    public static class Builder {
        private String name;
        private String address;
        private String type;
        private boolean bleDevice;
        private String serviceUuid;
        private String rxCharacteristicUuid;
        private String txCharacteristicUuid;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setBleDevice(boolean bleDevice) {
            this.bleDevice = bleDevice;
            return this;
        }

        public Builder setServiceUuid(String uuid) {
            this.serviceUuid = uuid;
            return this;
        }

        public Builder setRxCharacteristicUuid(String uuid) {
            this.rxCharacteristicUuid = uuid;
            return this;
        }

        public Builder setTxCharacteristicUuid(String uuid) {
            this.txCharacteristicUuid = uuid;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getType() {
            return type;
        }

        public boolean isBleDevice() {
            return bleDevice;
        }

        public String getServiceUuid() {
            return serviceUuid;
        }

        /** Null without an address, as there is nothing to connect to. */
        public Device build() {
            return address == null ? null : new Device(this);
        }
    }

    public static final int BOND_NONE = 10;
    public static final int BOND_BONDED = 12;

    private final Builder builder;
    private boolean connected;
    private boolean bonded;
    private boolean channelOn = true;

    private Device(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public String getAddress() {
        return builder.address;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isBonded() {
        return bonded;
    }

    public int getBondState() {
        return bonded ? BOND_BONDED : BOND_NONE;
    }

    public void connect(DeviceCallback callback) {
        DeviceLink.INSTANCE.onConnecting(this);
        connected = true;
        channelOn = true;
        standin.watch.WatchLinks.set(getAddress(), true);
        DeviceLink.INSTANCE.onConnected(this);
        if (callback != null) callback.onSuccess();
    }

    public void disconnect(DeviceCallback callback) {
        if (connected) {
            connected = false;
            standin.watch.WatchLinks.set(getAddress(), false);
            DeviceLink.INSTANCE.onDisconnected(this);
        }
        if (callback != null) callback.onSuccess();
    }

    public void bond(DeviceCallback callback) {
        bonded = true;
        if (callback != null) callback.onSuccess();
    }

    public void unBond(DeviceCallback callback) {
        bonded = false;
        if (callback != null) callback.onSuccess();
    }

    /** Closes the data channel (after a transfer over a classic link). */
    public void setChannelOff() {
        channelOn = false;
    }

    public boolean isChannelOn() {
        return channelOn;
    }
}
