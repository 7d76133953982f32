/*
 * Lists the watch faces offered for download, each constant pairing a store package name with
 * drawable and string resource ids for its wallpaper, icon, title and description, and
 * getPackageNames gathers every package name into one set.
 */
package com.rentevel.watchface.watchfacelibrary.constant;

import com.rentevel.watchface.watchfacelibrary.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Watchfaces offered in the list of AdvActivity
 */
public enum WatchFaceEnum {
    /**
     * HORROR is the only constant, so values() has one entry.
     */
    HORROR("com.rentevel.watchface.horror", R.drawable.horror_wallpaper, R.drawable.horror_icon,
            R.string.horror_title, R.string.horror_description);

    public final String pckg;
    public final int wallpaper;
    public final int icon;
    public final int title;
    public final int description;

    WatchFaceEnum(String pckg, int wallpaper, int icon, int title, int description) {
        this.pckg = pckg;
        this.wallpaper = wallpaper;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    /**
     * Gets the package names of all watchfaces
     */
    public static Set<String> getPackageNames() {
        // A HashSet keeps no order, and two constants with the same package would give a single
        // entry.
        final Set<String> packageNames = new HashSet<>();
        for (WatchFaceEnum watchFace : values()) {
            packageNames.add(watchFace.pckg);
        }
        return packageNames;
    }
}
