/*
 * Callback for a finished location lookup, passing a boolean flag and an address string.
 */
package com.ralmevan.www.xfddy.callback;

public interface OnLocationScuessListener {
    public void onLocationScuess(boolean logoFlag, String address);
}
