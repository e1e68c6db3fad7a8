/*
 * Backs one notification row for data binding. It holds a non-null title and a numeric value, and
 * on click passes the view and that value to the listener given at construction.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.adapter;

import android.view.View;

import androidx.databinding.BaseObservable;

public class UserNotificationItemViewModel extends BaseObservable {
    private String title;
    private ItemClickListener listener;
    private double value;

    UserNotificationItemViewModel(String title, double value, ItemClickListener listener) {
        // A null title becomes an empty string, so getTitle never returns null.
        this.title = title == null ? "" : title;
        this.value = value;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, double value);
    }

    @SuppressWarnings("unused")
    public void onClick(View v) {
        listener.onItemClick(v, value);
    }

    public String getTitle() {
        return title;
    }
}
