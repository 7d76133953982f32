/*
 * Binds every WatchFaceEnum entry to a list row with icon, title, description and a button that
 * reads either installed or download. Rows come from the enum by position, not from the
 * ArrayAdapter's own item list, and installed state comes from a set that refreshInstalledPackages
 * rebuilds; callers refresh and then call notifyDataSetChanged to redraw. Until the first refresh
 * the set is empty, so every row offers a download.
 */
package com.rentevel.watchface.watchfacelibrary.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.constant.WatchFaceEnum;
import com.rentevel.watchface.watchfacelibrary.listener.DownloadClickListener;
import com.rentevel.watchface.watchfacelibrary.provider.InstalledPackagesProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter for ListView
 */
public class WatchFaceListAdapter extends ArrayAdapter<WatchFaceEnum> {

    private LayoutInflater inflater;
    private InstalledPackagesProvider packagesProvider;
    /**
     * Package names that are both installed and listed in WatchFaceEnum; it is emptied and
     * refilled in place, never replaced.
     */
    private final Set<String> installedWatchFaces = new HashSet<>();

    public WatchFaceListAdapter(Context context, int resource) {
        super(context, resource);
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.packagesProvider = new InstalledPackagesProvider(context);
    }

    /**
     * Updates installed watchfaces from packagesProvider
     */
    public void refreshInstalledPackages(){
        // Cleared first so that a face uninstalled since the last refresh stops showing as
        // installed.
        installedWatchFaces.clear();

        final Set<String> allWatchFacePackages = WatchFaceEnum.getPackageNames();

        // Keeps only the intersection: installed packages not listed in WatchFaceEnum are ignored.
        for(PackageInfo pInfo : packagesProvider.getPackages()){
            if(allWatchFacePackages.contains(pInfo.packageName)){
                installedWatchFaces.add(pInfo.packageName);
            }
        }
    }

    @Override
    public int getCount() {
        // The count comes from the enum rather than from added items, which is why getView indexes
        // values() directly by position.
        return WatchFaceEnum.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CmpContainer cmpContainer;

        // A recycled row already carries its CmpContainer in its tag, so the findViewById lookups
        // happen only once per inflated row.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.lv_line, null);
            cmpContainer = new CmpContainer(
                    (ImageView) convertView.findViewById(R.id.iv_icon),
                    (TextView) convertView.findViewById(R.id.tv_title),
                    (TextView) convertView.findViewById(R.id.tv_description),
                    (Button) convertView.findViewById(R.id.btn_download)
            );
            convertView.setTag(cmpContainer);
        }

        cmpContainer = (CmpContainer) convertView.getTag();

        final WatchFaceEnum watchFace = WatchFaceEnum.values()[position];
        cmpContainer.icon.setImageResource(watchFace.icon);
        cmpContainer.title.setText(watchFace.title);
        cmpContainer.description.setText(watchFace.description);

        // Both branches set the text and enabled state, because a recycled row may still show the
        // state of a different entry.
        if(installedWatchFaces.contains(watchFace.pckg)) {
            cmpContainer.download.setText(R.string.btn_installed_label);
            cmpContainer.download.setEnabled(false);
        } else {
            cmpContainer.download.setText(R.string.btn_download_label);
            // A fresh listener on each bind ties the click to this entry's package, not to the
            // entry the recycled view showed before.
            cmpContainer.download.setOnClickListener(new DownloadClickListener(watchFace.pckg));
            cmpContainer.download.setEnabled(true);
        }

        return convertView;
    }

    /**
     * Container for fast access
     */
    private class CmpContainer {

        ImageView icon;
        TextView title;
        TextView description;
        Button download;

        public CmpContainer(ImageView icon, TextView title, TextView description, Button download) {
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.download = download;
        }
    }
}
