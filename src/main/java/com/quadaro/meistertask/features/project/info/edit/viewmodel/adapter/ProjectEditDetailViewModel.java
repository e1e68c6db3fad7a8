package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.meistertask.util.CircleTransform;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * View model for a single detail row on the edit project screen.
 * It performs the action of the row on the Project when clicked.
 */
public class ProjectEditDetailViewModel extends BaseViewModel {
    private ProjectDetailItem detailItem;
    private int padding;
    private ProjectEditActions listener;
    private Context context;

    /**
     * Constructor to create initial ProjectEditDetailViewModel
     *
     * @param savedInstanceState saved state to restore view model too.
     * @param item               Project Detail Item to display.
     * @param callingContext     Context the view modle is executed in.
     * @param actions            Listener to handle actions that can be taken on the Project.
     */
    ProjectEditDetailViewModel(Bundle savedInstanceState, ProjectDetailItem item, Context
            callingContext, ProjectEditActions actions) {
        super(savedInstanceState);
        this.detailItem = item;
        // getDimension gives pixels as a float, and the cast truncates. For example, 10.5 px
        // becomes 10.
        this.padding = (int) callingContext.getResources().getDimension(R.dimen
                .project_info_badge_padding);
        this.listener = actions;
        context = callingContext;
    }

    private static void applyPadding(ImageView iconImageView, int padding) {
        iconImageView.setPadding(padding, padding, padding, padding);
    }

    /**
     * Icon sources in priority order: a local drawable with badge padding, then an image URL
     * loaded as a circle, then a placeholder resource. If none is present, the ImageView keeps
     * whatever it showed before.
     */
    public static void bindIcon(ImageView iconImageView, ProjectEditDetailViewModel viewModel) {
        // has local image
        if (viewModel.getDrawable() != null) {
            // apply the specific padding of a generic icon
            applyPadding(iconImageView, viewModel.padding);
            iconImageView.setImageDrawable(viewModel.getDrawable());
        } else {
            // with picture/avatar
            String imageUrl = viewModel.getImageUrl();
            if (imageUrl != null) {
                RequestCreator requestCreator = Picasso.get().load(imageUrl);
                // A row with an image URL must also have a placeholder, because it is unboxed
                // here.
                Drawable placeholder = AppCompatResources.getDrawable(iconImageView.getContext(), viewModel.getPlaceholder().intValue());
                requestCreator.placeholder(placeholder);
                requestCreator.transform(new CircleTransform());
                // The view has no size before its first layout. Its size is passed to the request
                // only when both sides are positive.
                if (iconImageView.getWidth() > 0 && iconImageView.getHeight() > 0) {
                    requestCreator.resize(iconImageView.getWidth(), iconImageView.getHeight());
                }
                requestCreator.into(iconImageView);
            } else if (viewModel.getPlaceholder() != null) {
                // default placeholder without picture (no user picture available)
                iconImageView.setImageResource(viewModel.getPlaceholder());
            }
        }
    }

    /**
     * Get the title of the ProjectDetailItem.
     *
     * @return Title of the ProjectDetailItem.
     */
    @Override
    public String getTitle() {

        // Returns null when there is no item at all, but "" when the item has no title.
        if (detailItem == null) {
            return null;
        }

        return detailItem.getTitle() == null ? "" : detailItem.getTitle();
    }

    /**
     * Get the Details of the ProjectDetailItem.
     *
     * @return The details about the ProjectDetailItem.
     */
    public String getDetails() {

        // Unlike the other getters, this has no null check for detailItem, so it requires one to
        // be set.
        if (detailItem.getDetails() != null) {
            return detailItem.getDetails();
        }

        return "";
    }

    /**
     * Get the Placeholder icon Drawable of the ProjectDetailItem.
     *
     * @return The local icon Drawable for the ProjectDetailItem.
     */
    public Drawable getDrawable() {

        if (detailItem == null) {
            return null;
        }

        return detailItem.getDrawable();
    }

    /**
     * The url to the avatar of a user.
     *
     * @return Url to avatar from the API
     */
    public String getImageUrl() {

        if (detailItem == null) {
            return null;
        }

        String url = detailItem.getImageUrl();
        if (url == null) {
            return null;
        }

        if (url.startsWith("https://www.boardsuite.example/")) {
        }
        return url;
    }

    /**
     * Provides the {@link Person} for display.
     *
     * @return Person to display.
     */
    public Person getPerson() {
        if (detailItem == null) {
            return null;
        } else {
            return detailItem.getPerson();
        }
    }

    /**
     * Get the resource id for the default placeholder for the ProjectDetailItem.
     *
     * @return Resource id for placeholder R.drawable.id.
     */
    public Integer getPlaceholder() {

        if (detailItem == null) {
            return null;
        }

        return detailItem.getPlaceholder();
    }

    /**
     * Get the color to be used for displaying text in the {@link ProjectDetailItem}.
     *
     * @return Color as int to display the text in.
     */
    public int getTextColor() {

        if (detailItem == null || detailItem.getTextColor() == null) {
            // Used when the item has no color of its own.
            return context.getResources().getColor(R.color.text_default);
        } else {
            return detailItem.getTextColor();
        }
    }

    public boolean hasPerson() {
        return getPerson() != null;
    }

    /**
     * Provides onClick for the {@link ProjectDetailItem} to perform an action on the project.
     *
     * @param view View to operate on.
     */
    public void onClick(View view) {

        // Without an item or a listener, a click does nothing.
        if (detailItem == null) {
            return;
        }
        if (listener == null) {
            return;
        }

        // Item types not listed here ignore clicks.
        switch (detailItem.getType()) {
            case ARCHIVE_PROJECT:
                listener.confirmArchiveProject();
                break;
            case ARCHIVED_TASKS:
                listener.openArchivedTasks();
                break;
            case BACKGROUND:
                listener.openBackdropPicker();
                break;
            case ACTIVITY:
                listener.openActivities();
                break;
            case CUSTOM_FIELDS:
                listener.openCustomFieldTypes();
                break;
            case DELETE_PROJECT:
                listener.confirmDeleteProject();
                break;
            case MEMBER:
                // Tapping a member edits rights. A long press on it asks to remove the member.
                listener.editMemberRights(detailItem.getPerson());
                break;
            case ICON:
                listener.openProjectIcon();
                break;
        }

    }

    /**
     * Provides onLongClick for the {@link ProjectDetailItem} to allow to perform an action on the Project.
     *
     * @param view View to operate on.
     * @return Boolean if long click was valid.
     */
    public boolean onLongClick(View view) {

        if (detailItem == null) {
            return false;
        }

        if (listener == null) {
            return false;
        }

        // Only MEMBER rows consume a long press. For other rows false leaves it unconsumed, so
        // Android then also delivers the normal click.
        switch (detailItem.getType()) {
            case MEMBER:
                listener.confirmRemoveMember(detailItem.getPerson());
                return true;
        }

        return false;
    }

    /**
     * Implemented by EditProjectViewModel. Detail rows forward their clicks here.
     */
    public interface ProjectEditActions {
        void openActivities();

        void openArchivedTasks();

        void openBackdropPicker();

        void openCustomFieldTypes();

        void openProjectIcon();

        void editMemberRights(Person person);

        void confirmDeleteProject();

        void confirmRemoveMember(Person person);

        void confirmArchiveProject();
    }
}
