/*
 * Watching starts inside the constructor, which registers the receiver at once. Each
 * providers-changed broadcast then reads the GPS provider again and hands that boolean to the
 * interface. onDestroy must run before the context goes away to undo the registration. A second
 * call does nothing, because the receiver field is cleared.
 */
package com.ralmevan.www.xfddy.utils.GPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Watches the phone's location switch and tells the GPS_Interface each time the GPS provider is
 * turned on or off. onDestroy stops watching.
 */
public class GPS_Presenter {

    private final Context mContext;
    private final GPS_Interface mInterface;
    private final LocationManager mLocationManager;
    private BroadcastReceiver mReceiver;

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        this.mContext = context;
        this.mInterface = gpsInterface;
        this.mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    // The state is read fresh here rather than taken from the intent. The
                    // interface hears whether GPS itself is on, even when another provider caused
                    // the broadcast.
                    mInterface.gpsSwitchState(gpsIsOpen());
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    private boolean gpsIsOpen() {
        // A missing LocationManager reads as GPS off instead of failing.
        return mLocationManager != null && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void onDestroy() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
