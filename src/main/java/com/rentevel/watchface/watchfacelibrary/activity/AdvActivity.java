/*
 * Shows the list of watch faces with their download or installed state, the wallpaper matching
 * this app's package, and a control for removing the shortcut. The adapter is built in onCreate
 * and its installed set is rebuilt on every onResume, so the list reflects installs made while the
 * screen was hidden.
 */
package com.rentevel.watchface.watchfacelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.adapter.WatchFaceListAdapter;
import com.rentevel.watchface.watchfacelibrary.constant.WatchFaceEnum;
import com.rentevel.watchface.watchfacelibrary.listener.RemoveShortcutListener;

/**
 * Activity displaying available watchfaces and removing shortcut
 */
public class AdvActivity extends Activity {

    private WatchFaceListAdapter adapterWatchFaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);

        // The resource id -1 is never used for inflation, because the adapter's getView inflates
        // its own row layout.
        adapterWatchFaces = new WatchFaceListAdapter(this, -1);
        ((ListView)findViewById(R.id.lv_watchfaces)).setAdapter(adapterWatchFaces);

        String currentPackageName = getPackageName();
        // Takes the first entry whose package equals this app's; if none matches, the image view
        // keeps whatever the layout sets.
        for(WatchFaceEnum watchFace : WatchFaceEnum.values()){
            if(watchFace.pckg.equals(currentPackageName)){
                ((ImageView) findViewById(R.id.iv_wallpaper)).setImageResource(watchFace.wallpaper);
                break;
            }
        }

        findViewById(R.id.iv_removeShortcut).setOnClickListener(new RemoveShortcutListener());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refresh first, then notify, so the rows are redrawn against the new installed set.
        adapterWatchFaces.refreshInstalledPackages();
        adapterWatchFaces.notifyDataSetChanged();
    }
}
