/*
 * Backs a dated header in the notification list. It shows a title, with null turned into an empty
 * string. On tap it passes the clicked view and the section's date to the callback, which handles
 * marking that section as read.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class NotificationHeaderAdapterViewModel extends ViewModel {


    private String mTitle;
    private NotificationHeaderCallback mCallback;
    /**
     * The date is used only to hand it back unchanged to the callback.
     */
    private double mDate;

    public NotificationHeaderAdapterViewModel(@Nullable Bundle savedInstanteState, String title, double date, NotificationHeaderCallback mCallback) {
        super(savedInstanteState);
        this.mTitle = title == null ? "" : title;
        this.mDate = date;
        this.mCallback = mCallback;
    }

    @Override
    @Bindable
    public String getTitle() {
        return mTitle;
    }


    public void markSectionAsRead(View v) {
        mCallback.onMarkSectionAsReadClick(v, mDate);
    }

    public interface NotificationHeaderCallback {
        void onMarkSectionAsReadClick(View view, double date);
    }
}
