/*
 * Builds a photo tile in code: a placeholder image fills the frame, and a delete icon is pinned to
 * its top-right corner above it. Each constructor calls initView, which sizes the tile from the
 * screen width and hides the icon. Loading a local file or a URL through Glide replaces the
 * placeholder and shows the icon. Click handling for the photo and the icon is left to the caller.
 */
package com.ralmevan.www.xfddy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class ImageviewWithDelBtn extends FrameLayout {
    private ImageView mPhotoShower;
    private ImageView deleteBtn;
    private String path;
    private Activity context;

    public ImageviewWithDelBtn(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ImageviewWithDelBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageviewWithDelBtn(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public ImageviewWithDelBtn(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        // The cast requires an Activity; creating the tile with any other Context throws
        // ClassCastException.
        this.context = (Activity)context;
        // LinearLayout params, so the tile is meant for a LinearLayout parent; with screenWidth
        // 1080 it is 270 by 216 pixels, and the margins below are pixels too.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams((int) MyApplication.screenWidth / 4, (int) MyApplication.screenWidth / 5);
        containerParams.setMargins(10, 10, 10, 10);
        this.setLayoutParams(containerParams);

        mPhotoShower = new ImageView(context);
        // FIT_XY stretches the photo to the tile and ignores its aspect ratio.
        mPhotoShower.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams showerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPhotoShower.setLayoutParams(showerParams);
        mPhotoShower.setImageResource(R.drawable.addimg_1x);

        deleteBtn = new ImageView(context);

        FrameLayout.LayoutParams delBtnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        delBtnParams.gravity = Gravity.RIGHT | Gravity.TOP;
        delBtnParams.setMargins(0, 0, 5, 0);
        deleteBtn.setImageResource(R.drawable.delet_zhaopian_1x);
        deleteBtn.setLayoutParams(delBtnParams);
        deleteBtn.setBackgroundColor(Color.TRANSPARENT);
        // path is still null during construction, so the icon starts hidden until an image is set.
        if(TextUtils.isEmpty(path))deleteBtn.setVisibility(INVISIBLE);

        // Added after the photo so the icon is drawn on top of it.
        addView(mPhotoShower);
        addView(deleteBtn);
    }
    public void setImageResource(@NonNull String path){
        this.path = path;
        // path is a local file system path, made into a file URI for Glide; it is also kept in the
        // field.
        Uri imageUri =  Uri.parse("file:///"+path);
        Glide.with(this)
                .load(imageUri)
                .into(mPhotoShower);
        deleteBtn.setVisibility(VISIBLE);
    }
    /**
     * The URL is not stored in path; only setImageResource records a path.
     */
    public void setImageUrl(@NonNull String netPath){
        Uri imageUri =  Uri.parse(netPath);
        Glide.with(this)
                .load(imageUri)
                .into(mPhotoShower);
        deleteBtn.setVisibility(VISIBLE);
    }

    public void setOnShowerPotoClickListener(@NonNull OnClickListener listener) {
        mPhotoShower.setOnClickListener(listener);
    }

    public void setDeleteBtnClickListener(@NonNull OnClickListener listener) {
        deleteBtn.setOnClickListener(listener);
    }
    /**
     * Rotates only the photo, in degrees; the delete icon keeps its place.
     */
    public void setImageRotaion(int degree){
        mPhotoShower.setRotation(degree);
    }

}
