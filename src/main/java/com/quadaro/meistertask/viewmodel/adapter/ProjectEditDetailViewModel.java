/*
 * Backs one row of a project detail list built from a ProjectDetailItem. Bound getters give the
 * title, text colour and details, and whether an avatar or details show. The imageUrl binding
 * adapter receives the whole view model and draws the item's drawable with padding. Icon size and
 * padding are read from dimension resources once in the constructor. A click becomes one listener
 * call chosen by the item's type, with member rows also passing their person.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectEditDetailViewModel extends ViewModel {

    private ProjectDetailItem mProjectDetailItem;
    /**
     * Public so the static binding adapter can read them; the pixel sizes are truncated from float
     * dimensions.
     */
    public int mIconSize;
    public int mPadding;
    private int mPosition;
    private OnProjectDetailItemClickListener mOnProjectDetailItemClickListener;
    private Context mContext;

    public ProjectEditDetailViewModel(@Nullable Bundle savedInstanceState, ProjectDetailItem projectDetailItem, Context context, int position, OnProjectDetailItemClickListener onProjectDetailItemClickListener) {
        super(savedInstanceState);
        mProjectDetailItem = projectDetailItem;
        mIconSize = (int) context.getResources().getDimension(R.dimen.avatar_medium);
        mPadding = (int) context.getResources().getDimension(R.dimen.dimen4dp);
        mPosition = position;
        mOnProjectDetailItemClickListener = onProjectDetailItemClickListener;
        mContext = context;
    }

    @Override
    @Bindable
    public String getTitle() {
        if (mProjectDetailItem == null)
            return null;
        // Null with no item, but an empty string when the item has no title.
        return mProjectDetailItem.getTitle() == null ? "" : mProjectDetailItem.getTitle();
    }

    @Bindable
    public int getTextColor() {
        // The item's own colour wins; otherwise the dark font colour resource is used.
        if (mProjectDetailItem != null && mProjectDetailItem.getTextColor() != null)
            return mProjectDetailItem.getTextColor();
        return mContext.getResources().getColor(R.color.MT_font_color_dark);
    }

    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, ProjectEditDetailViewModel viewModel) {
        // Without a drawable the view is left untouched and keeps whatever it showed before.
        if (viewModel.getDrawable() != null) {
            setPadding(view, viewModel.mPadding);
            view.setImageDrawable(viewModel.getDrawable());
        }
    }

    public void onItemClicked(View v) {
        // No item or no listener makes the click a no-op.
        if (mProjectDetailItem == null)
            return;
        if (mOnProjectDetailItemClickListener == null)
            return;
        // Types not listed here fall through and do nothing.
        switch (mProjectDetailItem.getType()) {
            case ACTIVITY:
                mOnProjectDetailItemClickListener.onShowActivities();
                break;
            case ARCHIVED_TASKS:
                mOnProjectDetailItemClickListener.onShowArchivedTasks();
                break;
            case BACKGROUND:
                mOnProjectDetailItemClickListener.onShowBackgroundPicker();
                break;
            case ARCHIVE_PROJECT:
                mOnProjectDetailItemClickListener.onArchiveProject();
                break;
            case DELETE_PROJECT:
                mOnProjectDetailItemClickListener.onDeleteProject();
                break;
            case MEMBER:
                // The person may be null if the member item carries none.
                mOnProjectDetailItemClickListener.onSelectMember(getPerson());
                break;
        }

    }

    private static void setPadding(ImageView view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public Person getPerson() {
        if (mProjectDetailItem == null) {
            return null;
        }
        Person person = mProjectDetailItem.getPerson();
        return person;
    }

    @Bindable
    public boolean isShowAvatar() {
        // The avatar shows exactly when the item carries a person.
        return getPerson() != null;
    }

    @Bindable
    public boolean isShowDetails() {
        // Both null and empty details hide the details line, and getDetails then returns an empty
        // string.
        return mProjectDetailItem.getDetails() != null && !mProjectDetailItem.getDetails().isEmpty();
    }

    @Bindable
    public String getDetails() {
        return mProjectDetailItem.getDetails() != null ? mProjectDetailItem.getDetails() : "";
    }

    public Drawable getDrawable() {
        if (mProjectDetailItem == null)
            return null;
        return mProjectDetailItem.getDrawable();
    }

    public interface OnProjectDetailItemClickListener {
        void onShowBackgroundPicker();

        void onArchiveProject();

        void onDeleteProject();

        void onShowArchivedTasks();

        void onSelectMember(Person person);

        void onShowActivities();
    }
}
