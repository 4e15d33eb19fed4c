// Stands in for AtmosphereQuery (com.yc.nadalsdk.bean): the air pressure the app sends the watch.
package com.yc.nadalsdk.bean;

public class AtmosphereQuery {
    public int pressure;
    public int pressureDecimal;
    public int unit;

    public AtmosphereQuery() {
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getPressureDecimal() {
        return pressureDecimal;
    }

    public void setPressureDecimal(int pressureDecimal) {
        this.pressureDecimal = pressureDecimal;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
