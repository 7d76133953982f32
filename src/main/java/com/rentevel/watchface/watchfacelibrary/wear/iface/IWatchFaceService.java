/*
 * Declares what a watch-face service offers to the code that draws it: it registers time,
 * time-format and message listeners, and it provides a layout inflater plus a default and an
 * ambient resource set.
 */
package com.rentevel.watchface.watchfacelibrary.wear.iface;

import android.view.LayoutInflater;

import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

public interface IWatchFaceService {

    void addTimeChangedListener(OnTimeChangedListener timeChangedLnr);

    void addTimeFormatChangedListener(OnTimeFormatChangedListener timeFormatChangedLnr);

    void addDataMessageListener(OnMessageReceivedListener dataMessageListener);

    LayoutInflater getLayoutInflater();

    AResourceSet getDefaultResourceSet();

    AResourceSet getAmbientResourceSet();

}
