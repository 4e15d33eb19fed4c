// Stand-in for Mob's push SDK (com.mob.pushsdk.MobPush, not served): the app's calls only. No
// pushes arrive; it keeps the alias the app sets and whether push is running.
package com.mob.pushsdk;

public class MobPush {
    private static String alias;
    private static boolean stopped;

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }

    public static void stopPush() {
        stopped = true;
    }

    public static void restartPush() {
        stopped = false;
    }

    public static boolean isPushStopped() {
        return stopped;
    }
}
