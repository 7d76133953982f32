/*
 * On click, disables the component behind this app's own launch intent so its entry leaves the
 * launcher, while DONT_KILL_APP keeps the running process alive.
 */
package com.rentevel.watchface.watchfacelibrary.listener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Removes the app's entry from the launcher
 */
public class RemoveShortcutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The package comes from the clicked view's context, so it is the app that hosts the view.
        final Context context = v.getContext();
        final PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(
                packageManager.getLaunchIntentForPackage(context.getPackageName()).getComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
