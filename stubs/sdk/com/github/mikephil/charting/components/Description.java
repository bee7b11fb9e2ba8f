// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), which no registry here serves.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
