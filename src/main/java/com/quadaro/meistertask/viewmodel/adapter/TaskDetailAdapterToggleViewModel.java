/*
 * Backs an expand/collapse control. Each click flips the open flag and rotates the clicked view
 * over 300 ms, to 180 degrees when open or back to 0 when closed. It then tells the listener the
 * new state, whose starting value comes from the constructor.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class TaskDetailAdapterToggleViewModel extends ViewModel
{

    private boolean open = false;
    OnToggleClickListener mOnToggleClickListener;

    public TaskDetailAdapterToggleViewModel(@Nullable Bundle vmBundle, OnToggleClickListener onToggleClickListener, boolean openState)
    {
        super(vmBundle);
        mOnToggleClickListener = onToggleClickListener;
        open = openState;
    }

    public void onClick(View view)
    {
        open = !open;
        toogleView(view, open);
        mOnToggleClickListener.openDetails(open);
    }

    private void toogleView(View view, boolean open)
    {
        view.animate().rotation(open?180.0f:0).setDuration(300).start();
    }

    public interface OnToggleClickListener
    {
        void openDetails(boolean open);
    }
}
