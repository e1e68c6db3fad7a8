package com.quadaro.meistertask.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.ColorPickerView;

/**
 * The tag screen's create dialog (layout/dialog_create_label): the tag picture, the name, and the
 * colour picker, which starts at the view model's tag colour and whose choice the fragment hears.
 */
public final class DialogCreateLabelBinding implements ViewBinding {
    private final View root;
    private final ImageView labelImage;
    public final ColorPickerView color;

    private DialogCreateLabelBinding(View root) {
        this.root = root;
        labelImage = root.findViewById(R.id.label_image);
        color = root.findViewById(R.id.color);
    }

    public static DialogCreateLabelBinding inflate(LayoutInflater inflater) {
        return new DialogCreateLabelBinding(inflater.inflate(R.layout.dialog_create_label, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setViewModel(LabelsViewModel viewModel) {
        labelImage.setImageDrawable(viewModel.getLabelDrawable());
        BindingAdapters.setColorPosition(color, viewModel.getLabelColor());
    }

    public void setFragment(ColorPickerView.OnColorChangeListener fragment) {
        color.setOnColorChangeListener(fragment);
    }
}
