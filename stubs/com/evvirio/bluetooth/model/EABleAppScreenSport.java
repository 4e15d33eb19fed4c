// Stands in for EABleAppScreenSport (com.evvirio.bluetooth.model): the sport shown on the EA watch's screen.
package com.evvirio.bluetooth.model;

public class EABleAppScreenSport {
    private EABleAppSportType e_type;

    public EABleAppScreenSport() {
    }

    public EABleAppSportType getE_type() {
        return e_type;
    }

    public void setE_type(EABleAppSportType e_type) {
        this.e_type = e_type;
    }


    public enum EABleAppSportType {
        ourdoor_walking, ourdoor_running, ourdoor_on_foot, ourdoor_on_mountaineering, ourdoor_trail_running, indoor_walking,
        indoor_running, train_stair, elliptical, rowing, mark_time, other_climb
    }
}
