/*
 * Resolves resource IDs from their entry names at runtime through Resources.getIdentifier, looking
 * only in the context's own package. There is one method per resource type, each passing its fixed
 * type string. Every method returns 0 for a null context. That is the same value getIdentifier
 * returns when no resource has that name, so callers cannot tell the two cases apart and must
 * treat 0 as not found.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;

public class GetResourcesUtils {

    /**
     * IDString is the bare entry name, such as a view ID name, without the type or package prefix.
     */
    public static int getId(Context context, String IDString) {
        if (context != null) {
            // Each lookup is resolved by name on every call, so it is slower than using the
            // generated constant.
            return context.getResources().getIdentifier(IDString, "id", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getStringId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "string", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getDrawableId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "drawable", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getLayoutId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "layout", context.getPackageName());
        } else {
            return 0;
        }
    }

    /**
     * Used for styles, so the type string is "style", matching the resource folder name rather
     * than the tag name.
     */
    public static int getStyleId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "style", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getColorId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "color", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getDimenId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "dimen", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getAnimId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "anim", context.getPackageName());
        } else {
            return 0;
        }
    }

    public static int getMenuId(Context context, String IDString) {
        if (context != null) {
            return context.getResources().getIdentifier(IDString, "menu", context.getPackageName());
        } else {
            // The zero result here is the same not-found value the other lookups give, so it must
            // be checked before use.
            return 0;
        }
    }

}
