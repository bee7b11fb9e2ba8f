/*
 * Callback that reports a click with both the item position and the clicked view.
 */
package com.ralmevan.www.xfddy.callback;

import android.view.View;

public interface OnItemViewClickListener {
    public void onItemViewClick(int position, View view);
}
