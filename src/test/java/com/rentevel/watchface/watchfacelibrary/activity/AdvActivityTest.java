/*
 * Robolectric tests of AdvActivity: its list holds one row per WatchFaceEnum constant showing that
 * constant's icon, title and description, and the first row's button reads Installed and is
 * disabled at start. Uninstalling the package and cycling pause and resume turns the button into
 * an enabled Download that opens the store page. The wallpaper image and the remove-shortcut click
 * that disables the launcher entry are checked as well.
 */
package com.rentevel.watchface.watchfacelibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.constant.WatchFaceEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvActivityTest {

    /**
     * A field initializer, so each test gets a new activity that setup() has taken through create,
     * start and resume.
     */
    private final ActivityController<AdvActivity> controller = Robolectric.buildActivity(AdvActivity.class).setup();
    private final AdvActivity activity = controller.get();

    /**
     * Measures and lays the list out at 320x400 so its row views exist before getChildAt reads
     * them.
     */
    private View row(int position) {
        final ListView list = activity.findViewById(R.id.lv_watchfaces);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list.getChildAt(position);
    }

    private static int imageOf(View view, int id) {
        // Returns the resource id the image view's drawable was created from, read through its
        // Robolectric shadow, so it compares directly with R.drawable ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Removes the package from the shadow package manager, then pauses and resumes; the tests rely
     * on the activity noticing the change on resume.
     */
    private void uninstall(String pckg) {
        shadowOf(activity.getPackageManager()).removePackage(pckg);
        controller.pause().resume();
    }

    @Test
    public void listsTheWatchFacesWithAnInstalledOneDisabled() {
        assertEquals(WatchFaceEnum.values().length, ((ListView) activity.findViewById(R.id.lv_watchfaces)).getCount());
        final View row = row(0);
        final WatchFaceEnum watchFace = WatchFaceEnum.values()[0];
        assertEquals(watchFace.icon, imageOf(row, R.id.iv_icon));
        assertEquals(activity.getString(watchFace.title), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(watchFace.description), ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        final Button button = row.findViewById(R.id.btn_download);
        // The first constant's package is present when the test starts, so its button is expected
        // to show Installed.
        assertEquals("Installed", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void aWatchFaceRemovedWhileAwayOffersItsDownloadOnResumeWhichOpensItsStorePage() {
        uninstall(WatchFaceEnum.HORROR.pckg);

        final Button button = row(0).findViewById(R.id.btn_download);
        assertEquals("Download", button.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        // getNextStartedActivity hands back the intent the click passed to startActivity.
        final Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + WatchFaceEnum.HORROR.pckg, store.getDataString());
    }

    @Test
    public void showsTheWallpaperOfThisAppsWatchFace() {
        assertEquals(WatchFaceEnum.HORROR.wallpaper, imageOf(activity.getWindow().getDecorView(), R.id.iv_wallpaper));
    }

    @Test
    public void removeShortcutTakesTheAppOffTheLauncher() {
        activity.findViewById(R.id.iv_removeShortcut).performClick();

        // The component checked is AdvActivity's, so the activity's launcher entry is the one the
        // listener disables.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(activity, AdvActivity.class)));
    }
}
