/*
 * Base for view models that carry an enabled flag starting as true; setEnabled stores the new
 * value and then raises a property-change notification so bound views refresh.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import viewmodel2.MeisterModelViewModel;

public abstract class ToggleViewModel extends MeisterModelViewModel {

    private boolean enabled = true;

    public ToggleViewModel(Bundle arguments) {
        super(arguments);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(48);
    }

}
