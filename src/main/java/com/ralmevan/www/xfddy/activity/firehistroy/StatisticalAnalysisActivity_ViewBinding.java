/*
 * Connects the TabLayout and ViewPager fields of StatisticalAnalysisActivity to their views and
 * nulls them on unbind. initView calls ButterKnife.bind(this, contentView), which uses the
 * two-argument constructor, so both ids must lie inside the content view.
 */
package com.ralmevan.www.xfddy.activity.firehistroy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class StatisticalAnalysisActivity_ViewBinding implements Unbinder {
    private StatisticalAnalysisActivity target;

    @UiThread
    public StatisticalAnalysisActivity_ViewBinding(StatisticalAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticalAnalysisActivity_ViewBinding(StatisticalAnalysisActivity target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or its view is of another class.
        target.mAnalysisTab = Utils.findRequiredViewAsType(source, R.id.analysis_tab, "field 'mAnalysisTab'", TabLayout.class);
        target.mAnalysisPager = Utils.findRequiredViewAsType(source, R.id.analysis_pager, "field 'mAnalysisPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticalAnalysisActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAnalysisTab = null;
        target.mAnalysisPager = null;
    }
}
