// Stands in for Notify (com.yc.nadalsdk.bean): a notification of the UTE nadal SDK to the app (type and data).
package com.yc.nadalsdk.bean;

public class Notify {
    /** A live measurement's state (data: true measuring, false stopped) or its reading (FitnessOxygenData, ...). */
    public static final int OXYGEN_MEASURE = 0x0A01;
    public static final int HEART_RATE_MEASURE = 0x0A02;
    /** The watch's state in a workout the app leads (data: the state, Integer), and its figures then (data: WorkoutData). */
    public static final int WORKOUT_STATE = 0x0A11;
    public static final int WORKOUT_DATA = 0x0A12;

    public int type;
    public Object data;

    public Notify() {
    }

    public Notify(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
