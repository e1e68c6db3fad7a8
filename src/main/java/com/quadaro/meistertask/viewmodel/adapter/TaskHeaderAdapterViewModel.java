/*
 * Backs a section header row with a title, an optional count and an optional arrow. Showing the
 * arrow and handling a click both require a listener and a clickable header line. The
 * three-argument constructor passes neither, so it yields a header without an arrow that ignores
 * clicks.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.view.interfaces.BaseHeaderLine;
import com.quadaro.meistertask.view.interfaces.OnHeaderLineClickListener;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class TaskHeaderAdapterViewModel extends ViewModel
{

    private String mTitle;
    private String mCount;
    private OnHeaderLineClickListener mOnHeaderLineClickListener;
    private BaseHeaderLine mHeaderLine;

    public TaskHeaderAdapterViewModel(@Nullable Bundle vmBundle, Integer count, String title)
    {
        this(vmBundle, count, title, null, null);
    }

    public TaskHeaderAdapterViewModel(@Nullable Bundle vmBundle, Integer count, String title, BaseHeaderLine headerLine, OnHeaderLineClickListener onHeaderLineClickListener)
    {
        super(vmBundle);

        mTitle = title == null ? "" : title;
        // A missing or zero count shows nothing instead of "0"; for example, 5 becomes "5".
        mCount = (count == null || count == 0) ? "" : String.valueOf(count);
        mOnHeaderLineClickListener = onHeaderLineClickListener;
        mHeaderLine = headerLine;
    }

    @Bindable
    @Override
    public String getTitle()
    {
        return mTitle;
    }

    @Bindable
    public String getCount()
    {
        return mCount;
    }

    @Bindable
    public boolean isArrowVisible()
    {
        // The listener null check comes first, so the header line is queried only when a listener
        // was supplied.
        return mOnHeaderLineClickListener != null && mHeaderLine.isClickable();
    }

    public void onClick(View view)
    {
        if (mOnHeaderLineClickListener != null && mHeaderLine.isClickable())
        {
            mOnHeaderLineClickListener.headerLineSelected(mHeaderLine);
        }
    }
}
