/*
 * Integer ids that data binding uses to identify bindable variables.
 */
package com.renmeza.earphonesetup;

public class BR {
  /**
   * Zero refers to every bindable property at once.
   */
  public static final int _all = 0;

  public static final int onClick = 1;

  public static final int viewData = 2;
}
