package com.renmeza.earphonesetup.manager.controlpan;

import java.util.ArrayList;

/**
 * The LED section of the control panel, read with Gson: the light effects the earphone offers, each with its index,
 * the colours ("#RRGGBB") and brightness steps it can take, and its default brightness.
 */
public class JSONBeanLEDEffect {
    private ArrayList<JSONBeanEffectItem> effects;

    public ArrayList<JSONBeanEffectItem> getEffects() {
        return effects;
    }

    public static class JSONBeanEffectItem {
        private String title;
        private int effectIndex;
        private int defaultBright;
        private ArrayList<String> colors = new ArrayList<>();
        private ArrayList<ItemNameValue> brights = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public int getEffectIndex() {
            return effectIndex;
        }

        public int getDefaultBright() {
            return defaultBright;
        }

        public ArrayList<String> getColors() {
            return colors;
        }

        public ArrayList<ItemNameValue> getBrights() {
            return brights;
        }
    }

    /** A named value, e.g. a brightness step. */
    public static class ItemNameValue {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
