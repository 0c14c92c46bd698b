/*
 * Answers a MONITORING_PREFERENCE_GET broadcast by reading the monitoring display settings from
 * the app's preferences. It adds the current layer type and screen orientation from DisplayUtils,
 * then sends everything back as extras of a MONITORING_PREFERENCE_GET_CALLBACK broadcast.
 * Broadcasts with any other action are ignored.
 */
package com.synodor.app.trafficmonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import util.DisplayUtils;
import util.PrefsProvider;

public class MonitoringPreferenceGetReceiver extends BroadcastReceiver {

    private static final String TAG = MonitoringPreferenceGetReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET")) {
            SharedPreferences preferences = PrefsProvider.getPreferences(context);
            // These defaults apply when a key is absent: traffic rate and notification shown,
            // colour bar off, X percent 1 and Y percent 0.
            boolean isShowTrafficRate = preferences.getBoolean("pref_key_switch_show_traffic_rate", true);
            boolean isShowNotification = preferences.getBoolean("pref_key_switch_show_notification", true);

            int layerType = DisplayUtils.getLayerType();

            // Unit and size are stored as strings and converted here, defaulting to "0" and "12".
            // A stored string that is not an integer makes the conversion throw
            // NumberFormatException, which this method does not catch.
            Integer baudRateUnit = Integer.valueOf(preferences.getString("pref_key_unit_of_transfer_rate", "0"));
            Integer baudRateSize = Integer.parseInt(preferences.getString("pref_key_baud_rate_size", "12"));

            boolean isShowColorBar = preferences.getBoolean("pref_key_switch_color_bar", false);

            float baudRatePositionXPercent = preferences.getFloat("key_baud_rate_position_x_percent", 1);
            float baudRatePositionYPercent = preferences.getFloat("key_baud_rate_position_y_percent", 0);

            // Stored as an int rather than a float like the percentages, with -1 returned when the
            // key is absent.
            int baudRatePositionYInNotification = preferences.getInt("key_baud_rate_position_y_in_notification", -1);

            int orientationType = DisplayUtils.getOrientation(context);

            Intent callbackIntent = new Intent("com.synodor.app.trafficmonitor.action.MONITORING_PREFERENCE_GET_CALLBACK");
            callbackIntent.putExtra("is_show_traffic_rate", isShowTrafficRate);
            callbackIntent.putExtra("is_show_notification", isShowNotification);
            callbackIntent.putExtra("extra_layer_type", layerType);
            callbackIntent.putExtra("extra_baud_rate_unit_type", baudRateUnit);
            callbackIntent.putExtra("extra_baud_rate_size", baudRateSize);
            callbackIntent.putExtra("extra_display_color_bar", isShowColorBar);
            callbackIntent.putExtra("baud_rate_position_x_percent", baudRatePositionXPercent);
            callbackIntent.putExtra("baud_rate_position_y_percent", baudRatePositionYPercent);
            callbackIntent.putExtra("baud_rate_position_y_in_notification", baudRatePositionYInNotification);
            callbackIntent.putExtra("baud_rate_orientation", orientationType);
            // Restricting the callback to this app's package means only receivers inside the same
            // app get the settings.
            callbackIntent.setPackage(context.getPackageName());
            context.sendBroadcast(callbackIntent);
        }
    }

}
