/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up six views into the
 * fragment's fields and gives eight row views click listeners that call the fragment's handler
 * methods, and unbind reverses all of it. Each lookup uses ButterKnife's required-view helpers,
 * which fail when an id is absent from the layout, and the quoted field or method name is what
 * that error reports. Row views are kept in fields only so unbind can detach their listeners, and
 * unbind may run only once per instance.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks bindings already cleared.
     */
    private UserCenterFragment target;

    /**
     * Kept only so unbind can remove the listener set on each row view.
     */
    private View view2131297137;
    private View view2131297168;
    private View view2131297154;
    private View view2131297135;
    private View view2131297141;
    private View view2131297167;
    private View view2131297143;
    private View view2131297159;

    /**
     * Must run on the main thread, with source being a root view that holds every id looked up
     * below, such as the one inflated in onCreateView.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts each view to the listed class, so a layout element of
        // another type fails here instead of at first use.
        target.mIvUseravatar = Utils.findRequiredViewAsType(source, R.id.iv_useravatar, "field 'mIvUseravatar'", CircleImageView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
        target.mTvStationaddress = Utils.findRequiredViewAsType(source, R.id.tv_stationaddress, "field 'mTvStationaddress'", TextView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersionName'", TextView.class);
        target.mTvReddot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'mTvReddot'", TextView.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'getAvatorInfo'");
        view2131297137 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the first, so a quick double tap on a row fires its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAvatorInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userinfo, "method 'getUserInfo'");
        view2131297168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getUserInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "method 'getHelpInfo'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getHelpInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aboutus, "method 'getCompanyInfo'");
        view2131297135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCompanyInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_checkupdate, "method 'getAppUpdate'");
        view2131297141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAppUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userFeedback, "method 'toUserFeedback'");
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toUserFeedback();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delcache, "method 'onDelCache'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelCache();
            }
        });
        // The logout row only opens the confirm dialog; debouncing keeps a double tap from
        // stacking two dialogs.
        view = Utils.findRequiredView(source, R.id.rl_logout, "method 'logout'");
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second unbind throws because the first one nulled target; the local copy lets the
        // clearing below proceed after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops it from holding views that outlive the layout.
        target.mIvUseravatar = null;
        target.mTvUsername = null;
        target.mTvStationaddress = null;
        target.mTvVersionName = null;
        target.mTvReddot = null;
        target.mTvCache = null;

        // Each listener is detached before its view reference is dropped, so the row views no
        // longer point back at the fragment.
        view2131297137.setOnClickListener(null);
        view2131297137 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131297135.setOnClickListener(null);
        view2131297135 = null;
        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
    }
}
