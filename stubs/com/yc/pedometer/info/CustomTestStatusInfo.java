// Stands in for the UTE pedometer SDK's CustomTestStatusInfo (com.yc.pedometer.info.CustomTestStatusInfo).
package com.yc.pedometer.info;

public class CustomTestStatusInfo {
}
