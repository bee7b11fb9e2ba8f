/*
 * Callback through which a listener learns whether GPS is switched on.
 */
package com.ralmevan.www.xfddy.utils.GPS;

public interface GPS_Interface {

     void gpsSwitchState(boolean gpsIsOpen);

}
