/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase), which is
 * not served: a chart part that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
