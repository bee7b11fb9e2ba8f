// Stand-in for the AMap navigation SDK's AmapNaviPage. There is no navigation engine or route
// page here: showing the route page opens nothing, logs the requested route, and reports on the
// main thread, through the caller's callback, that navigation could not start, then that the page
// was left.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final String TAG = "AmapNaviPage";
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        Log.i(TAG, "route " + params.getNaviType() + " from " + describe(params.getStart()) + " to "
                + describe(params.getEnd()) + ": no navigation engine in this build");
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitNaviFailure();
                callback.onExitPage(0);
            }
        });
    }

    private static String describe(Poi poi) {
        if (poi == null) {
            return "(current position)";
        }
        return (poi.getName() == null ? "" : poi.getName()) + poi.getCoordinate();
    }
}
