/*
 * Holds a title and a count for display, set up once at construction so neither getter returns
 * null: a null title becomes empty, and a null or zero count becomes empty text, while e.g. 5
 * becomes "5".
 */
package com.quadaro.meistertask.view.adapter.viewmodels;

import android.os.Bundle;

import viewmodel2.MeisterModelViewModel;

public class CountTitleViewModel extends MeisterModelViewModel {

    private String title;
    private String countText;

    public CountTitleViewModel(Bundle arguments, Integer count, String title) {
        super(arguments);
        this.title = title == null ? "" : title;
        this.countText = (count == null || count == 0) ? "" : String.valueOf(count);
    }

    public String getCountText() {
        return countText;
    }

    public String getTitle() {
        return title;
    }

}
