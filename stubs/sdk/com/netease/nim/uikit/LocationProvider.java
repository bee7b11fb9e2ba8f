// Stand-in for the IM UI kit's LocationProvider: finds a location for a location message and reports it back.
package com.netease.nim.uikit;

import android.content.Context;

public interface LocationProvider {

    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);
}
