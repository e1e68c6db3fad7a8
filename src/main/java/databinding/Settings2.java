package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ToolbarLayoutBinding2;

/**
 * The task detail activity's binding for its sw600dp-land layout: the same app bar, toolbar,
 * banner and fragment container as the default layout's binding.
 */
public class Settings2 extends ToolbarLayoutBinding2 {
    public Settings2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
