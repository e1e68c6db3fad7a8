/*
 * Abstract base view model holding a visibility flag that starts true; setVisible stores the new
 * value and raises a property change so bound views refresh.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public abstract class TaskDetailAdapterViewModel extends BaseViewModel {

    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // binding property id
        notifyPropertyChanged(49);
    }

    public TaskDetailAdapterViewModel(Bundle savedViewModelState) {
        super(savedViewModelState);
    }
}
