/*
 * Callback that reports a click by the item's position only, with no view.
 */
package com.ralmevan.www.xfddy.callback;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
