/*
 * Adapter view model for a notification header row. It keeps display text, with null turned into
 * an empty string, and a numeric value, and on item click passes the view and that value to the
 * callback.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class NotificationHeaderAdapterViewModel extends BaseViewModel {

    public interface ClickCallback {
        void onClick(View v, double seconds);
    }

    private String text;
    private double value;
    private ClickCallback callback;

    NotificationHeaderAdapterViewModel(Bundle savedState, String text, double value, ClickCallback callback) {
        super(savedState);
        this.text = text != null ? text : "";
        this.value = value;
        this.callback = callback;
    }

    @Override
    public String getText() {
        return text;
    }

    public void onItemClick(View v) {
        // The callback is used without a null check, so one must be supplied before clicks arrive.
        callback.onClick(v, value);
    }
}
