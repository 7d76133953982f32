/*
 * Keeps a text view showing the phone's battery level. Ticks passed to the parent start a request
 * task at most every five minutes, and that task asks WearListenerService to send a message on the
 * battery path. The reply arrives through onMessageReceived, is parsed as a number and is
 * formatted with the resource set's format. Without the text view the handler stays inactive, so
 * it neither sends requests nor displays anything.
 */
package com.rentevel.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentevel.watchface.watchfacelibrary.R;
import com.rentevel.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.rentevel.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.rentevel.wearlibrary_communication.constant.Global;
import com.rentevel.wearlibrary_communication.constant.MessageMeta;
import com.rentevel.wearlibrary_communication.constant.Path;
import com.rentevel.wearlibrary_communication.service.WearListenerService;

import java.util.TimerTask;

public class MobileBatteryTextViewHandler extends AbstractPeriodicalHandler
        implements OnMessageReceivedListener, Global, MessageMeta {

    private static final int PERIOD = 300_000; // 5 minutes

    private TextView tvBattery;

    private String valueFormat;

    public MobileBatteryTextViewHandler(View watchFaceView, AResourceSet resourceSet) {
        super(new RequestBatteryTask(watchFaceView.getContext()), PERIOD);

        // init is overridable and runs from this constructor, so an override runs before the
        // subclass's own field initializers.
        init(watchFaceView, resourceSet);
    }

    protected void init(View watchFaceView, AResourceSet resourceSet) {
        tvBattery = (TextView) watchFaceView.findViewById(R.id.tv_battery);
        if (tvBattery != null) {
            active = true;
        }

        valueFormat = resourceSet.getMobileBatteryValueStringFormat();
    }

    @Override
    public void onMessageReceived(String path, String value) {
        // Messages on other paths are ignored. Any failure in parsing or display, such as a
        // non-numeric value throwing NumberFormatException, is printed and dropped, so later
        // messages are still handled.
        if (active && Path.BATTERY.equals(path)) {
            try {
                setBatteryValue(value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    protected void setBatteryValue(String value) {
        // With the default format "%.0f %%", the value "57.6" shows as "58 %".
        tvBattery.setText(String.format(valueFormat, Float.valueOf(value)));
    }

    /**
     * Declared as a TimerTask but used only as a Runnable; the parent starts it on a new thread
     * each period.
     */
    private static class RequestBatteryTask extends TimerTask {

        private final Context context;

        RequestBatteryTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // The intent carries the send-message action and the battery path as its message path,
            // and the service is started with it.
            final Intent intent = new Intent(context, WearListenerService.class);
            intent.setAction(ACTION_SENDMESSAGE);
            intent.putExtra(FIELD_MESSAGEPATH, Path.BATTERY);
            context.startService(intent);
        }
    }
}
