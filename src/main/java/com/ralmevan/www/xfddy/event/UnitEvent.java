/*
 * Wraps a list of KeyUnit.DataBean entries; getKeyUnit returns the same list object passed to the
 * constructor, not a copy.
 */
package com.ralmevan.www.xfddy.event;

import com.ralmevan.www.xfddy.entity.KeyUnit;

import java.util.List;

public class UnitEvent {
    private List<KeyUnit.DataBean> mKeyUnit;

    public UnitEvent(List<KeyUnit.DataBean> mKeyUnit) {
        this.mKeyUnit = mKeyUnit;
    }

    public List<KeyUnit.DataBean> getKeyUnit(){
        return mKeyUnit;
    }

}
