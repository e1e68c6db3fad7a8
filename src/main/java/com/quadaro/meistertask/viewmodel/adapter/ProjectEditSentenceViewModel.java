/*
 * Backs the name and notes section of a project edit screen. Text watchers write each edit
 * straight into the Project's name and notes fields; nothing here saves the project. Editability
 * comes from the current user's admin role, checked once in the constructor, and it also decides
 * whether the notes field shows.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.CircleTransform;
import com.quadaro.meistertask.view.AddMemberActivity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.Role;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.squareup.picasso.Picasso;

public class ProjectEditSentenceViewModel extends ViewModel {

    private Project mProject;
    private Context mContext;
    private Boolean mIsEditable;

    public ProjectEditSentenceViewModel(@Nullable Bundle savedInstanceState, Context context, Project project) {
        super(savedInstanceState);

        mProject = project;
        mContext = context;
        // Computed once, so a role change after construction is not reflected.
        mIsEditable = mProject.isCurrenUserRole(// only Admins can edit
                Role.Type.ADMIN.INSTANCE);
    }

    @Bindable
    public String getName() {
        return mProject.name;
    }


    @Bindable
    public String getNotes() {
        return mProject.notes;
    }

    @Bindable
    public Boolean getIsEditable() {
        return mIsEditable;
    }

    @Bindable
    public Boolean getShowNotes() {
        // Admins always see notes, even empty ones; others see them only when notes is non-null
        // and non-empty, so a viewer with notes "" gets false.
        if (mIsEditable)
            return true;
        if (mProject.notes == null)
            return false;
        return !mProject.notes.isEmpty();
    }

    public void onClick(View v) {
        AddMemberActivity.start(mContext, mProject.getRemoteId());
    }


    /**
     * Each call makes a new watcher that calls setName on every text change.
     */
    public TextWatcher getTextWatcherName() {
        return new SimpleTextWatcher(){
            @Override
            public void onTextChange(String text) {
                setName(text);
            }
        };
    }

    public void setName(String name){
        // Changes only the in-memory project and fires no property notification.
        mProject.name = name;
    }


    public TextWatcher getTextWatcherNotes() {
        return new SimpleTextWatcher(){
            @Override
            public void onTextChange(String text) {
                setNotes(text);
            }
        };
    }

    public void setNotes(String notes){
        mProject.notes = notes;
    }


    public String getProjectImageUrl() {
        if (mProject == null)
            return null;
        ProjectImage projectImage = mProject.getProjectImage();
        if (projectImage == null)
            return null;
        // Uses the preview URL, not the full image URL.
        return projectImage.getPreviewURLString();
    }

    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {

        // An empty or missing URL sets the default icon directly; a real URL is fitted,
        // centre-cropped and clipped to a circle, with the default icon shown while loading.
        if (imageUrl == null || imageUrl.isEmpty())
            imageView.setImageResource(R.drawable.ic_project_default);
        else
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_project_default)
                    .transform(new CircleTransform())
                    .into(imageView);
    }
}
