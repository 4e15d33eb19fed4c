package com.renmeza.earphonesetup.v2ui.fragment;

/**
 * State of the device tab handed to its layout; the layout reads nothing from it yet.
 */
public class DeviceMainFragmentViewData {
}
