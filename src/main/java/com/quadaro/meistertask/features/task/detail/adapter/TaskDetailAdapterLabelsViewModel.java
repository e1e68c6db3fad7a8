/*
 * Holds a task's label list for a detail row and forwards clicks to the action listener only while
 * the row is visible. The static bindLabels rebuilds a flow layout from a list, one label view per
 * entry.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.view.View;

import taskdetail.TaskDetailActionListener;

import com.quadaro.meistertask.view.LabelView;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Label;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailAdapterLabelsViewModel extends TaskDetailAdapterViewModel {
    private List<Label> labels;
    private TaskDetailActionListener listener;

    TaskDetailAdapterLabelsViewModel(Bundle bundle, List<Label> list, TaskDetailActionListener taskDetailActionListener) {
        super(bundle);
        this.labels = list;
        this.listener = taskDetailActionListener;
    }

    public static void bindLabels(FlowLayout flowLayout, List<Label> list) {
        // Clearing first makes each bind replace rather than append, so binding the same three
        // labels twice still shows three views.
        flowLayout.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LabelView labelView = new LabelView(flowLayout.getContext());
            labelView.setLabel(list.get(i));
            flowLayout.addView(labelView);
        }
    }

    public List<Label> getLabels() {
        return this.labels;
    }

    public void onLabelsClicked(View view) {
        // isVisible comes from the base class; a click on a hidden row is dropped without reaching
        // the listener.
        if (isVisible()) {
            this.listener.onLabelsClicked();
        }
    }
}
