// Stands in for EABleDeviceLanguage (com.evvirio.bluetooth.model): the language the app sets on the EA watch.
package com.evvirio.bluetooth.model;

public class EABleDeviceLanguage {
    private LanguageType e_type;

    public EABleDeviceLanguage() {
    }

    public LanguageType getE_type() {
        return e_type;
    }

    public void setE_type(LanguageType e_type) {
        this.e_type = e_type;
    }


    public enum LanguageType {
        chinese, english, korean, japanese, german, spanish, french, italian, portuguese, arabic, polish, russian, dutch,
        turkish, indonesian, thai, czech, traditional_chinese, hebrew, persian, filipino, malay, swedish, greek, vietnamese
    }
}
