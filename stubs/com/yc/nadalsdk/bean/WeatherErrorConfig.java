// Stands in for WeatherErrorConfig (com.yc.nadalsdk.bean): the weather error the app reports to the watch.
package com.yc.nadalsdk.bean;

public class WeatherErrorConfig {
    public int errorInfoType;

    public WeatherErrorConfig() {
    }

    public int getErrorInfoType() {
        return errorInfoType;
    }

    public void setErrorInfoType(int errorInfoType) {
        this.errorInfoType = errorInfoType;
    }
}
