package com.rentevel.watchface.watchfacelibrary.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of a watchface
 */
public class DownloadClickListener implements View.OnClickListener {

    private final String pckg;

    public DownloadClickListener(String pckg) {
        this.pckg = pckg;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pckg)));
    }
}
