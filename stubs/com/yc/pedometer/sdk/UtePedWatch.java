// Stands in for the UTE pedometer watch behind the SDK (com.yc.pedometer.sdk): a plain stand-in watch holding the
// records a test gives it (put), the commands the app sent (in order, with their arguments), and the SDK's local
// store that a sync fills (UTESQLOperate reads it), and the reading it gives when the app starts a measurement
// (putReading: OxygenInfo, BPVOneDayInfo, BreatheInfo or MoodPressureFatigueInfo; a blood pressure or breathing rate it
// measured it then holds as a record), or what it counts during a workout the app starts (SportsModesInfo).
package com.yc.pedometer.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UtePedWatch {
    private static final Map<Class<?>, List<Object>> held = new HashMap<>();
    static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static final Map<Class<?>, Object> readings = new HashMap<>();
    private static final List<String> commands = new ArrayList<>();
    private static final Map<String, List<Object>> lastArgs = new HashMap<>();
    static int battery = 100;
    static String version = "1.0.0";

    private UtePedWatch() {
    }

    /** Records the watch holds until the app syncs them. */
    public static synchronized void put(Class<?> type, List<?> records) {
        List<Object> list = held.get(type);
        if (list == null) held.put(type, list = new ArrayList<>());
        list.addAll(records);
    }

    /** What the watch measures when the app next starts a measurement of that kind. */
    public static synchronized void putReading(Object reading) {
        readings.put(reading.getClass(), reading);
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> T takeReading(Class<T> type) {
        return (T) readings.remove(type);
    }

    public static synchronized void setBattery(int level) {
        battery = level;
    }

    public static synchronized void setVersion(String firmwareVersion) {
        version = firmwareVersion;
    }

    /** Names of the commands the app sent, oldest first. */
    public static synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** The arguments of the last command of that name. */
    public static synchronized List<Object> getLastArgs(String command) {
        return lastArgs.get(command);
    }

    static synchronized void command(String name, Object... args) {
        commands.add(name);
        lastArgs.put(name, Arrays.asList(args));
    }

    /** Moves the held records of a type into the SDK's store and returns them. */
    @SuppressWarnings("unchecked")
    static synchronized <T> List<T> sync(Class<T> type) {
        List<Object> list = held.remove(type);
        if (list == null) list = new ArrayList<>();
        List<Object> stored = store.get(type);
        if (stored == null) store.put(type, stored = new ArrayList<>());
        for (Object record : list) {
            if (!stored.contains(record)) stored.add(record); // a reading the app saved there already is kept once
        }
        return (List<T>) (List<?>) list;
    }

    @SuppressWarnings("unchecked")
    static synchronized <T> List<T> stored(Class<T> type) {
        List<Object> list = store.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>((List<T>) (List<?>) list);
    }

    static synchronized void clearStore() {
        store.clear();
    }
}
