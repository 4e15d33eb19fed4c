// Stands in for the UTE pedometer SDK's SportsManageListInfo (com.yc.pedometer.info.SportsManageListInfo).
package com.yc.pedometer.info;

public class SportsManageListInfo {
}
