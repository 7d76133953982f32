/*
 * Shared gravity constants: the hotword indicator and the status bar both sit at the top.
 */
package com.rentevel.watchface.horror.constant;

import android.view.Gravity;

/**
 * Static values
 */
public class LayoutValues {

    public static final int GRAVITY_HOTWORD = Gravity.TOP;
    public static final int GRAVITY_INDICATOR = Gravity.TOP;
}
