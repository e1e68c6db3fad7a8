/*
 * Shared base for task detail rows. It adds an editable flag, true by default, which setEditable
 * updates while notifying bindings so that rows can react.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public abstract class TaskDetailAdapterViewModel extends ViewModel
{
    boolean mIsEditable = true;

    public TaskDetailAdapterViewModel(@Nullable Bundle vmBundle)
    {
        super(vmBundle);
    }

    public void setEditable(boolean isEditable)
    {
        mIsEditable = isEditable;
        notifyPropertyChanged(67);
    }

    @Bindable
    public boolean isEditable()
    {
        return mIsEditable;
    }
}
