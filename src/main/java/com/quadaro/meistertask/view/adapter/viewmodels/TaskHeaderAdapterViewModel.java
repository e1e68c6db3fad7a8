/*
 * Header row view model that turns a nullable title and a nullable count into display strings
 * once, in the constructor.
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class TaskHeaderAdapterViewModel extends BaseViewModel {

    private String title;
    private String count;

    public TaskHeaderAdapterViewModel(Bundle savedViewModelState, Integer count, String title) {
        super(savedViewModelState);
        this.title = title != null ? title : "";
        // A null or zero count becomes an empty string so nothing is shown; a count of 3 becomes
        // "3".
        this.count = (count != null && count != 0 ? String.valueOf(count): "");
    }

    public String getCount() {
        return count;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
