/*
 * Holds the views of the attachment picker row layout (name, size, thumbnail and type icon) and
 * one nullable attachment variable. It also offers static factories that either inflate that
 * layout or bind a view already inflated from it. The factories without a component argument fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * hand the layout id to the data binding runtime. The concrete subclass implements setAttachment
 * and receives the four views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.shared.model.Attachment;

public abstract class AttachmentBinding extends ViewDataBinding {

    @Nullable
    protected Attachment attachment;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView typeIcon;

    /**
     * The four views arrive by position in this order and are kept as final references, so a
     * subclass must pass them to match this parameter list.
     */
    protected AttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView sizeText
        , ImageView thumbnail
        , ImageView typeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.thumbnail = thumbnail;
        this.typeIcon = typeIcon;
    }
    public abstract void setAttachment(@Nullable Attachment attachment);
    /**
     * Returns the protected field directly; nothing in this class assigns it, so it stays null
     * until a subclass does.
     */
    @Nullable
    public Attachment getAttachment() {
        return attachment;
    }
    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params for the inflated view; the view is added to root
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_task_attachment_picker, root, attachToRoot, component);
    }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AttachmentBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_task_attachment_picker, null, false, component);
    }
    @NonNull
    public static AttachmentBinding bind(@NonNull View view) {
        // Uses the default binding component; the view passed in must already hold this layout's
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AttachmentBinding)bind(component, view, com.quadaro.meistertask.R.layout.adapter_task_attachment_picker);
    }
    
}
