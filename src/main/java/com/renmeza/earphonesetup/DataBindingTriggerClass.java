package com.renmeza.earphonesetup;

/**
 * Empty class that triggers data binding generation for this module.
 */
public class DataBindingTriggerClass {
}
