/*
 * Adapts one TaskDetailItem, such as a project, section, due date, label, watching or assignee
 * row, for data binding. Getters pass through the item's title, detail text, type, color and
 * drawables. The imageUrl adapter picks the icon style by type: a plain resource, an avatar via
 * DrawableHelper, a tinted circle badge, or a round project image loaded with Picasso. Clicks are
 * routed by type to the edit-request listener, with due date and assignee gated on isEditable.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.TaskDetailItem;
import com.quadaro.meistertask.util.CircleTransform;
import com.quadaro.meistertask.util.DrawableHelper;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.squareup.picasso.Picasso;

public class TaskDetailAdapterDetailViewModel extends TaskDetailAdapterViewModel {

    private TaskDetailItem mTaskDetailItem;
    /**
     * Pixel sizes truncated to int from avatar_medium and dimen4dp, read once at construction.
     */
    public int mIconSize;
    public int mPadding;

    OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterDetailViewModel(@Nullable Bundle savedInstanceState, TaskDetailItem taskDetailItem, Context context, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mTaskDetailItem = taskDetailItem;
        mIconSize = (int) context.getResources().getDimension(R.dimen.avatar_medium);
        mPadding = (int) context.getResources().getDimension(R.dimen.dimen4dp);
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        notifyPropertyChanged(0);
    }

    @Override
    @Bindable
    public String getTitle() {
        return mTaskDetailItem.getTitle() == null ? "" : mTaskDetailItem.getTitle();
    }

    @Bindable
    public Spannable getInfo() {
        // Assignee rows show an empty detail text. getInfoAsString still returns the real text,
        // which loadImage passes to DrawableHelper with the avatar.
        if(getType().equals(TaskDetailItem.Type.ASSIGNEE))
            return new SpannableString("");
        return mTaskDetailItem.getDetailText();
    }

    public String getInfoAsString() {
        return mTaskDetailItem.getDetailText() == null ? "" : mTaskDetailItem.getDetailText().toString();
    }

    public TaskDetailItem.Type getType() {
        return mTaskDetailItem.getType();
    }

    public int getColor() {
        return mTaskDetailItem.getColor();
    }

    @BindingAdapter({ "bind:imageUrl" })
    public static void loadImage(ImageView view, TaskDetailAdapterDetailViewModel adapter) {
        // Background, elevation and padding are reset before the branches, and only the section
        // branch sets them again; types matching no branch keep just this reset.
        view.setBackground(null);
        ViewCompat.setElevation(view, 0);
        setPadding(view, 0);

        TaskDetailItem.Type type = adapter.getType();

        if (type.equals(TaskDetailItem.Type.DUE_DATE) || type.equals(TaskDetailItem.Type.LABEL) || type.equals(TaskDetailItem.Type.WATCHING))
            view.setImageResource(adapter.getDrawableId());

        else if (type.equals(TaskDetailItem.Type.ASSIGNEE)) {
            String info = adapter.getInfoAsString();
            // getImageUrl maps both null and empty strings to null, so an empty URL also falls
            // back to the placeholder resource.
            if (adapter.getImageUrl() != null) {
                DrawableHelper.loadImage(view, adapter.getImageUrl(), info);
            } else {
                view.setImageResource(adapter.getPlaceholder());
            }
        } else if (type.equals(TaskDetailItem.Type.SECTION)) {
            // The circle drawable is tinted with the item color using SRC_ATOP, which keeps its
            // shape and replaces its color. The view is then raised with elevation 5.
            Drawable badgeDrawable = view.getResources().getDrawable(R.drawable.circle_view);
            badgeDrawable.setColorFilter(adapter.getColor(), PorterDuff.Mode.SRC_ATOP);
            view.setBackground(badgeDrawable);
            ViewCompat.setElevation(view, 5);

            Picasso.get()
                    .load(adapter.getPlaceholder())
                    .priority(Picasso.Priority.HIGH)
                    .into(view);
        } else if (type.equals(TaskDetailItem.Type.PROJECT)) {
            // Project images are fitted, center-cropped and made round; the placeholder resource
            // shows while loading and on error.
            Picasso.get()
                    .load(adapter.getImageUrl())
                    .placeholder(adapter.getPlaceholder())
                    .fit()
                    .centerCrop()
                    .error(adapter.getPlaceholder())
                    .transform(new CircleTransform())
                    .priority(Picasso.Priority.HIGH)
                    .into(view);
        }
    }

    @Bindable
    public boolean isClickable() {
        // Due-date rows that already have detail text are never clickable; other rows follow
        // isEditable. For example, an editable row with a due date gives false, and an editable
        // row without one gives true.
        return isEditable() && !(mTaskDetailItem.getType() == TaskDetailItem.Type.DUE_DATE && mTaskDetailItem.getDetailText() != null);
    }

    @BindingAdapter("bind:hasLink")
    public static void hasLink(TextView view, boolean isEditable) {
        // Links in the text become tappable only when the row is not editable; editable rows clear
        // the movement method.
        if(!isEditable)
            view.setMovementMethod(LinkMovementMethod.getInstance());
        else
            view.setMovementMethod(null);
    }

    @Bindable
    public boolean isMediumIcon() {
        // Only project and section rows report the medium icon size.
        switch (mTaskDetailItem.getType()) {
            case PROJECT:
            case SECTION: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void onItemClicked(View view){
        // Without a listener taps do nothing, and types missing from the switch, such as LABEL,
        // are ignored.
        if (mOnTaskEditRequestListener == null) {
            return;
        }
        switch (mTaskDetailItem.getType()){
            case PROJECT:
                mOnTaskEditRequestListener.editProject();
                break;
            case SECTION:
                mOnTaskEditRequestListener.editSection();
                break;
            case DUE_DATE:
                if (isEditable())
                    mOnTaskEditRequestListener.editDueDate(true);
                break;
            case WATCHING:
                mOnTaskEditRequestListener.editWatching();
                break;
            case ASSIGNEE:
                if(isEditable())
                    mOnTaskEditRequestListener.editAssignee();
                break;
        }
    }

    private static void setPadding(ImageView view, int amount) {
        view.setPadding(amount, amount, amount, amount);
    }


    public String getImageUrl(){
        // Treats an empty URL string like null, so callers need only a null check.
        return mTaskDetailItem.getDrawableURLString() != null && !mTaskDetailItem.getDrawableURLString().isEmpty() ? mTaskDetailItem.getDrawableURLString() : null;
    }

    public Drawable getDrawable(){
        return mTaskDetailItem.getDrawable();
    }

    public int getDrawableId(){
        return mTaskDetailItem.getDrawableResourceID();
    }

    /**
     * Returns the same resource id as getDrawableId; loadImage uses it as the fallback image.
     */
    public int getPlaceholder(){
        return mTaskDetailItem.getDrawableResourceID();
    }

    /**
     * These adapters write the value into the layout params' height and width, truncating to int
     * pixels so 48.9 becomes 48, and the view must already have layout params.
     */
    @BindingAdapter("android:minHeight")
    public static void setMinHeight(View view, float minHeight) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) minHeight;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:minWidth")
    public static void setMinWidth(View view, float minWidth) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) minWidth;
        view.setLayoutParams(layoutParams);
    }

}
