/*
 * Holds a header title as a Spannable for binding and accepts either plain or already styled text.
 * Both constructors turn a null title into an empty SpannableString, so getHeaderTitle never
 * returns null.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class DefaultHeaderAdapterViewModel extends ViewModel {

    private Spannable mTitle;

    public DefaultHeaderAdapterViewModel(@Nullable Bundle viewModelState, String title) {
        super(viewModelState);
        mTitle = new SpannableString(title == null ? "" : title);
    }

    public DefaultHeaderAdapterViewModel(@Nullable Bundle viewModelState, Spannable title) {
        super(viewModelState);
        mTitle = title == null ? new SpannableString("") : title;
    }

    @Bindable
    public Spannable getHeaderTitle() {
        return mTitle;
    }
}
