/*
 * Abstract data-binding holder for the comment fragment layout, with a CommentViewModel slot
 * filled by a subclass. It exposes the layout's button, title and subtitle texts, divider,
 * background view, a ConstraintLayout Group, a RichEditorView and the binding of an included
 * attachments toggle layout. Instances come from the static methods. The overloads without a
 * component use the default binding component and delegate to the deprecated ones, which hand the
 * comment fragment layout id to ViewDataBinding and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.linkedin.android.spyglass.ui.RichEditorView;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;

public abstract class CommentFragmentBinding extends ViewDataBinding {

    public final ImageButton button;
    /**
     * A nested binding object for an included layout, not a View; that layout's views are reached
     * through it.
     */
    public final AttachmentsToggleBinding attachmentsToggle;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing it
     * shows or hides those views together.
     */
    public final Group group;
    public final RichEditorView richEditorView;
    public final View background;
    protected CommentViewModel viewModel;

    /**
     * Arguments are positional, and the editor parameter ends up in richEditorView.
     */
    protected CommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton button, AttachmentsToggleBinding attachmentsToggle, TextView titleView, TextView subtitleView, View divider, Group group, RichEditorView editor, View background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.attachmentsToggle = attachmentsToggle;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.group = group;
        this.richEditorView = editor;
        this.background = background;
    }

    public abstract void setViewModel(CommentViewModel viewModel);

    public CommentViewModel getViewModel() {
        return viewModel;
    }

    public static CommentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommentFragmentBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentFragmentBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
      // Inflates with no parent and without attaching, so the caller adds the returned root view
      // itself.
      return (CommentFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater,
          LayoutIds.commentFragment, null, false, bindingComponent);
    }

    @Deprecated
    public static CommentFragmentBinding inflate(LayoutInflater layoutInflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      // With attachToRoot false, the parent only supplies layout params for the inflated root.
      return (CommentFragmentBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.commentFragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static CommentFragmentBinding bind(View view, Object bindingComponent) {
      // Wraps an existing view; the comment fragment layout id lets ViewDataBinding pick the
      // binding class, and the cast assumes it is this type.
      return (CommentFragmentBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.commentFragment);
    }
}
