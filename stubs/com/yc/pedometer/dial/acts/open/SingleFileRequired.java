// Stands in for the UTE pedometer SDK's SingleFileRequired (com.yc.pedometer.dial.acts.open.SingleFileRequired).
package com.yc.pedometer.dial.acts.open;

public class SingleFileRequired {
}
