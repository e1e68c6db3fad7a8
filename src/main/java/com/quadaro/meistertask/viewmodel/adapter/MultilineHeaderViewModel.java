/*
 * Holds a header text and its color for binding. A null text becomes an empty string, so getText
 * never returns null, and both values are fixed at construction.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class MultilineHeaderViewModel extends ViewModel {

    private String mText;
    private int mTextColor;

    public MultilineHeaderViewModel(@Nullable Bundle savedInstanteState, String text, int textColor) {
        super(savedInstanteState);
        this.mText = text == null ? "" : text;
        this.mTextColor = textColor;
    }

    @Bindable
    public String getText() {
        return mText;
    }

    @Bindable
    public int getTextColor() {
        return mTextColor;
    }
}
