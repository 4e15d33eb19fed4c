// Stands in for the UTE pedometer SDK's WatchFaceInfo (com.yc.pedometer.dial.WatchFaceInfo).
package com.yc.pedometer.dial;

public class WatchFaceInfo {
}
