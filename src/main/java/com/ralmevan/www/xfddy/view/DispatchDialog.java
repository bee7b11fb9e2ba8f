/*
 * Dialog showing a station, a time and a fire address, with a start button and an image used as a
 * cancel control. The text values and listeners are plain fields that onCreate, run on the first
 * show(), copies into the views, so they must be set before show(). Later changes to the fields do
 * not update the screen unless the caller writes to the TextViews returned by the getters.
 */
package com.ralmevan.www.xfddy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

public class DispatchDialog extends Dialog {
    /**
     * Initial texts shown when the matching setter is not called before show(); the button text
     * defaults to 发起调派.
     */
    private String station = "1";
    private String time = "2";
    private String fireAddress = "3";
    private String btnText = "发起调派";
    private TextView mTvDispatchStation;
    private TextView mTvDispatchTime;
    private TextView mTvFireAddress;
    private Button mTvDispatchStart;
    private ImageView mTvDispatchCancle;
    private View.OnClickListener cancleListener, startListener;

    public DispatchDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public DispatchDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected DispatchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFireAddress() {
        return fireAddress;
    }

    public void setFireAddress(String fireAddress) {
        this.fireAddress = fireAddress;
    }

    /**
     * The view getters return null until onCreate has run.
     */
    public TextView getTvDispatchStation() {
        return mTvDispatchStation;
    }

    /**
     * A TextView set here before show() is overwritten by findViewById in onCreate.
     */
    public void setTvDispatchStation(TextView tvDispatchStation) {
        mTvDispatchStation = tvDispatchStation;
    }

    public TextView getTvDispatchTime() {
        return mTvDispatchTime;
    }

    public void setTvDispatchTime(TextView tvDispatchTime) {
        mTvDispatchTime = tvDispatchTime;
    }

    public TextView getTvFireAddress() {
        return mTvFireAddress;
    }

    public void setTvFireAddress(TextView tvFireAddress) {
        mTvFireAddress = tvFireAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_dialog);
        mTvDispatchStation = (TextView) findViewById(R.id.tv_dispatch_stationname);
        mTvDispatchTime = (TextView) findViewById(R.id.tv_dispatch_time);
        mTvFireAddress = (TextView) findViewById(R.id.tv_dispatch_fire_address);
        mTvDispatchStart = (Button) findViewById(R.id.btn_start_dispatch);
        mTvDispatchCancle = (ImageView) findViewById(R.id.iv_cancle_dispatch);
        // The texts are copied once, so calling setStation and the like afterwards changes only
        // the field.
        mTvDispatchStation.setText(station);
        mTvDispatchTime.setText(time);
        mTvFireAddress.setText(fireAddress);
        mTvDispatchStart.setText(btnText);
        // Without a listener set before show(), neither control reacts to taps, and the ImageView
        // gets no click handling at all.
        if (startListener != null) {
            mTvDispatchStart.setOnClickListener(startListener);
        }
        if (cancleListener != null) {
            mTvDispatchCancle.setOnClickListener(cancleListener);
        }
    }

    /**
     * The listener is only stored and reaches the button in onCreate, so call this before show().
     * Unlike the setters of the other dialogs, it does not return this.
     */
    public void setStartDispatchListener(View.OnClickListener positiveBtnListener) {
        this.startListener = positiveBtnListener;
    }

    /**
     * Listener for the cancel ImageView; it must dismiss the dialog itself if that is wanted.
     */
    public void setCancletDispatchListener(View.OnClickListener negaiveBtnListener) {
        this.cancleListener = negaiveBtnListener;
    }
}
