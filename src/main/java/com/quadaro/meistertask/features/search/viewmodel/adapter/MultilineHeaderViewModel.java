/*
 * Read-only holder for a header's title and count; nothing in this class ever assigns either
 * field.
 */
package com.quadaro.meistertask.features.search.viewmodel.adapter;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class MultilineHeaderViewModel extends BaseViewModel {
    private String title;
    private int count;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
