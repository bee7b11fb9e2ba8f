package com.netease.nim.uikit;

import android.view.View;

/**
 * Lets the owner of a list react to a click inside one item's view.
 */
public interface OnItemViewClickListener {
    /**
     * item点击
     * @param position 点击的item位置
     * @param view item点击区域
     */
    void onItemViewClick(int position, View view);
}
