/*
 * Connects StationManagerLocationModifyActivity to its layout: ButterKnife.bind(activity) builds
 * this class, which looks up four views by id and stores them in the activity's fields. It also
 * attaches click listeners that call the save, back and relocate handlers. unbind undoes all of
 * it.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

public class StationManagerLocationModifyActivity_ViewBinding implements Unbinder {

    private StationManagerLocationModifyActivity target;

    private View tvSureView;

    private View rlLocationbackView;

    private View stationRelocationView;

    @UiThread
    public StationManagerLocationModifyActivity_ViewBinding(StationManagerLocationModifyActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StationManagerLocationModifyActivity_ViewBinding(StationManagerLocationModifyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source,
                R.id.stationmanager_locationmodify_mapview, "field 'mapView'", MapView.class);
        target.lvAddress = Utils.findRequiredViewAsType(source,
                R.id.lv_address, "field 'lvAddress'", ListView.class);
       target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
                target.tvNodata = Utils.findRequiredViewAsType(source,
                R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        View view;
        // Each clickable view is kept in a field so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.tv_sure,
                "method 'onLocationSaveClickListener'");
        tvSureView = view;
        // DebouncingOnClickListener drops a second tap that comes too soon, so a double tap calls
        // the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationSaveClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_locationback,
                "method 'onViewClicked'");
        rlLocationbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.station_relocation,
                "method 'reLocation'");
        stationRelocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLocation();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        StationManagerLocationModifyActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.lvAddress = null;
        target.mSearchView = null;
        target.tvNodata = null;

        // Removing the listeners drops the last references these views hold to the activity.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        rlLocationbackView.setOnClickListener(null);
        rlLocationbackView = null;
        stationRelocationView.setOnClickListener(null);
        stationRelocationView = null;
    }
}
