/*
 * Backs the labels row of a task detail list. The view model exposes the task's label list to data
 * binding, and a static binding adapter turns that list into one label view per entry inside a
 * flow layout. Clicks are forwarded to the edit listener only while the row is editable.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.customview.LabelView;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Label;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailAdapterLabelsViewModel extends TaskDetailAdapterViewModel
{

    private List<Label> mLabels;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterLabelsViewModel(@Nullable Bundle vmBundle, List<Label> labels,
                                            Context context, OnTaskEditRequestListener onTaskEditRequestListener)
    {
        super(vmBundle);
        mLabels = labels;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    @Bindable
    public List<Label> getLabels()
    {
        return mLabels;
    }

    /**
     * Ignores clicks while the base class editable flag is off, so a read-only task never asks the
     * listener to edit labels.
     */
    public void onItemClicked(View view)
    {
        if (isEditable())
        {
            mOnTaskEditRequestListener.editLabel();
        }
    }

    @BindingAdapter("bind:taskLabels")
    public static void setLabels(FlowLayout flowLayout, List<Label> labels)
    {
        // Clears the layout first so each rebind shows the current list instead of old views plus
        // new ones; labels appear in list order.
        flowLayout.removeAllViews();
        for (int i = 0, len = labels.size(); i < len; i++)
        {
            LabelView labelView = new LabelView(flowLayout.getContext());

            labelView.setLabel(labels.get(i));
            flowLayout.addView(labelView);
        }
    }
}
