/*
 * Wraps a context and returns the package manager's list of installed packages, with flags 0 so no
 * extra package details are requested.
 */
package com.rentevel.watchface.watchfacelibrary.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Provides the packages installed on the device
 */
public class InstalledPackagesProvider {

    private final Context context;

    public InstalledPackagesProvider(Context context) {
        this.context = context;
    }

    public List<PackageInfo> getPackages() {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
