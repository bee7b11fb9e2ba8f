/*
 * Connects the @BindView fields of FireDetailMessageActivity to their views and clears them again.
 * The one-argument constructor searches the activity's decor view, which is the path
 * ButterKnife.bind(this) takes in initView. unbind nulls every field and may be called only once.
 */
package com.ralmevan.www.xfddy.activity.firehistroy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class FireDetailMessageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private FireDetailMessageActivity target;

    @UiThread
    public FireDetailMessageActivity_ViewBinding(FireDetailMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireDetailMessageActivity_ViewBinding(FireDetailMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is absent from the source view or its view is not
        // of the requested class. A layout missing one of these ids therefore fails during binding
        // rather than leaving a null field.
        target.mTvFireDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_fire_dispatch_time, "field 'mTvFireDispatchTime'", TextView.class);
        target.mTvFireArea = Utils.findRequiredViewAsType(source, R.id.tv_fire_area, "field 'mTvFireArea'", TextView.class);
        target.mTvFireType = Utils.findRequiredViewAsType(source, R.id.tv_fire_type, "field 'mTvFireType'", TextView.class);
        target.mTvFireRank = Utils.findRequiredViewAsType(source, R.id.tv_fire_rank, "field 'mTvFireRank'", TextView.class);
        target.mTvTrappedNumber = Utils.findRequiredViewAsType(source, R.id.tv_trapped_number, "field 'mTvTrappedNumber'", TextView.class);
        target.mTvDeathNumber = Utils.findRequiredViewAsType(source, R.id.tv_death_number, "field 'mTvDeathNumber'", TextView.class);
        target.mTvDangerNumber = Utils.findRequiredViewAsType(source, R.id.tv_danger_number, "field 'mTvDangerNumber'", TextView.class);
        target.mTvEvacuateNumber = Utils.findRequiredViewAsType(source, R.id.tv_evacuate_number, "field 'mTvEvacuateNumber'", TextView.class);
        target.mTvSceneNapNumber = Utils.findRequiredViewAsType(source, R.id.tv_scene_nap_number, "field 'mTvSceneNapNumber'", TextView.class);
        target.mTvLinkNumber = Utils.findRequiredViewAsType(source, R.id.tv_link_number, "field 'mTvLinkNumber'", TextView.class);
        target.mTvSceneFireNumber = Utils.findRequiredViewAsType(source, R.id.tv_scene_fire_number, "field 'mTvSceneFireNumber'", TextView.class);
        target.btnHistroy = Utils.findRequiredViewAsType(source, R.id.btn_check_histroy, "field 'btnHistroy'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FireDetailMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call hits the check above and throws
        // instead of running again.
        this.target = null;

        // Dropping the view references lets the views be released while the activity object lives
        // on. Any later setText on these fields, such as a late reply reaching initData, would
        // then throw a NullPointerException.
        target.mTvFireDispatchTime = null;
        target.mTvFireArea = null;
        target.mTvFireType = null;
        target.mTvFireRank = null;
        target.mTvTrappedNumber = null;
        target.mTvDeathNumber = null;
        target.mTvDangerNumber = null;
        target.mTvEvacuateNumber = null;
        target.mTvSceneNapNumber = null;
        target.mTvLinkNumber = null;
        target.mTvSceneFireNumber = null;
        target.btnHistroy = null;
    }
}
