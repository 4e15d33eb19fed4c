package com.renmeza.earphonesetup.v3ui.bean;

public class SportData_$$ExternalSynthetic0 {}
