// Stands in for the UTE pedometer SDK's SportsModesInfo110 (com.yc.pedometer.info.SportsModesInfo110).
package com.yc.pedometer.info;

public class SportsModesInfo110 {
}
