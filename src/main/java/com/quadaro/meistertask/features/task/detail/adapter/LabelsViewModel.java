/*
 * Backs the labels row of a task. It holds the label list for binding, renders the list as
 * LabelView chips in a FlowLayout, and forwards clicks to the details callback only while the
 * toggle reports the row as enabled.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.view.View;

import com.quadaro.meistertask.view.LabelView;
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel;
import com.quadaro.shared.model.Label;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import taskdetail.callbacks.TaskDetailListener;

public class LabelsViewModel extends ToggleViewModel {
    private TaskDetailListener callback;
    private List<Label> labels;

    LabelsViewModel(Bundle savedState, List<Label> labels, TaskDetailListener callback) {
        super(savedState);
        this.labels = labels;
        this.callback = callback;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public static void bindLabels(FlowLayout flowLayout, List<Label> labels) {
        // Clearing first means a rebind replaces the chips instead of appending to them. An empty
        // list leaves the layout empty, while a null list fails on size.
        flowLayout.removeAllViews();
        int childCount = labels.size();
        for (int i = 0; i < childCount; i++) {
            LabelView labelView = new LabelView(flowLayout.getContext());
            labelView.setLabel(labels.get(i));
            flowLayout.addView(labelView);
        }
    }


    public void onLabelsClicked(View view) {
        if (getEnabled()) {
            callback.onDetailsClick();
        }
    }
}
