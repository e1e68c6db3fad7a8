/*
 * Shows one template icon in an ImageView that is the layout's root, and forwards taps to its view
 * model. After setViewModel marks the binding dirty, executeBindings sets the click listener. If
 * the view model gives a URL, it loads that image into the view through ImageLoader, then clears
 * the flag.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconViewModel;
import com.quadaro.meistertask.util.image.ImageLoader;

/**
 * Binding of layout/project_icon_item_layout: a template icon's picture; a tap selects it.
 */
public class ProjectIconItemBinding extends ViewDataBinding {
    private final ImageView icon;
    private ProjectIconViewModel mViewModel;
    private boolean dirty = true;

    public ProjectIconItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        icon = (ImageView) root;
        setRootTag(root);
    }

    public void setViewModel(ProjectIconViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public ProjectIconViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Read into a local so the null check and the calls below all see the same view model.
        ProjectIconViewModel viewModel = mViewModel;
        if (dirty && viewModel != null) {
            icon.setOnClickListener(viewModel::onIconClicked);
            String url = viewModel.getIconUrl();
            // With a null URL nothing is loaded, so the view keeps whatever image it last showed.
            if (url != null) {
                ImageLoader.get().forView(icon).loadUrl(url).intoView(icon);
            }
        }
        dirty = false;
    }
}
