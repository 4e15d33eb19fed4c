// Stands in for EABleCombination (com.evvirio.bluetooth.model): the EA watch's combined capabilities (its languages).
package com.evvirio.bluetooth.model;

import java.util.List;

public class EABleCombination {
    private List<EABleDeviceLanguage.LanguageType> languages;

    public EABleCombination() {
    }

    public List<EABleDeviceLanguage.LanguageType> getLanguages() {
        return languages;
    }

    public void setLanguages(List<EABleDeviceLanguage.LanguageType> languages) {
        this.languages = languages;
    }
}
