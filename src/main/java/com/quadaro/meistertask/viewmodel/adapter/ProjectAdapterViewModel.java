/*
 * Backs one project row in a project list through data binding. It exposes the project's name,
 * image URL, sync flag and a count of open tasks assigned to the current user, plus static binding
 * adapters for text colour, background, row height and the image. The count is computed once in
 * the constructor by a joined task/section query, then announced to bound views with
 * notifyPropertyChanged. The constructor registers the object for ProjectImage batch changes and
 * onDestroy removes that registration, so each instance must be destroyed to stop receiving them.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.CircleTransform;
import com.quadaro.meistertask.view.adapter.ProjectAdapter;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.util.Set;

public class ProjectAdapterViewModel extends ViewModel implements ModelChangeNotifier.BatchChangeListener {

    private Project mProject;

    /**
     * Null until the constructor counts, and stays null when there is no project; both null and
     * zero render as an empty badge.
     */
    private Integer mNumberOfOpenTasksForUser;

    private ProjectAdapter.OnProjectSelectedListener mOnRepresentativeSelectedListener;
    /**
     * These three flags are fixed at construction, and no method changes them afterwards.
     */
    private boolean mDarkText;
    private boolean mCollapse;
    private boolean mHighlighted;

    public ProjectAdapterViewModel(@Nullable Bundle savedInstanceState, Project project, ProjectAdapter.OnProjectSelectedListener onRepresentativeSelectedListener, boolean darkText, boolean collapse, boolean highlighted) {
        super(savedInstanceState);
        mProject = project;
        mOnRepresentativeSelectedListener = onRepresentativeSelectedListener;
        mDarkText = darkText;
        mCollapse = collapse;
        mHighlighted = highlighted;
        // The count is taken once here; later ProjectImage changes only re-notify and do not
        // recount.
        updateNumberOfOpenTasks();
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, ProjectImage.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same class it registered for in the constructor, so the notifier
        // drops this listener.
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, ProjectImage.class);
    }

    public String getName() {
        if (mProject == null)
            return "";
        return mProject.name;
    }

    @Bindable
    public String getNumberOfOpenTasksForUser() {
        // Non-positive or missing counts give an empty string, so a count of 0 hides the number
        // while 3 shows "3".
        if (mNumberOfOpenTasksForUser == null || mNumberOfOpenTasksForUser <= 0)
            return "";
        return mNumberOfOpenTasksForUser + "";
    }

    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView textView, boolean darkText) {
        // True picks the dark font colour and false picks white, matching the white background set
        // below.
        textView.setTextColor(textView.getResources().getColor(darkText ? R.color.MT_font_color_dark : R.color.MT_white));
    }

    @BindingAdapter("android:background")
    public static void setBackGround(LinearLayout linearLayout, boolean darkText) {
        // A null drawable clears any background, so the row shows whatever lies behind it.
        if (darkText)
            linearLayout.setBackgroundColor(Color.WHITE);
        else
            linearLayout.setBackgroundDrawable(null);
    }

    @Bindable
    public boolean isDarkText() {
        return mDarkText;
    }

    @Bindable
    public boolean isHighlighted() {
        return mHighlighted;
    }

    @Bindable
    public String getImageUrl() {
        // Returns an empty string with no project but null with no image; loadImage treats both
        // the same and shows the default icon.
        if (mProject == null)
            return "";
        ProjectImage projectImage = mProject.getProjectImage();
        if (projectImage == null)
            return null;
        return projectImage.getURLString();
    }

    @Bindable
    public boolean isSyncInProgress() {
        if (mProject == null)
            return false;
        return mProject.isSyncInProgress();
    }

    @Bindable
    public int getHeight() {
        // Zero height collapses the row, WRAP_CONTENT lets it size to its content, and
        // setLayoutHeight applies the value.
        return mCollapse ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View v, int height) {
        // Changes the existing params and sets them back, since editing the field alone does not
        // request a new layout.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height;
        v.setLayoutParams(params);
    }

    @BindingAdapter("bind:projectImageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        // Missing URLs load the default drawable unclipped; real URLs show it as a placeholder and
        // are cut to a circle.
        if (imageUrl == null || imageUrl.isEmpty())
            Picasso.get()
                    .load(R.drawable.ic_project_default)
                    .into(imageView);
        else {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_project_default)
                    .transform(new CircleTransform())
                    .into(imageView);
        }

    }

    public void onItemSelected(@NonNull View v) {
        mOnRepresentativeSelectedListener.projectSelected(mProject);
    }

    private void updateNumberOfOpenTasks() {
        if (mProject == null)
            return;
        Long currentUserId = MeistertaskLoginManager.INSTANCE.getUserId();
        // Aliases T and S qualify each column, since both tables are named in one join.
        NameAlias n0 = NameAlias.builder("T").build();
        NameAlias n1 = NameAlias.builder("S").build();
        // Counts tasks joined to their section where the section belongs to this project, the
        // assignee is the current user and the status is Actionable. The result is the size of the
        // loaded list, so two such tasks in one section and one in another give 3.
        mNumberOfOpenTasksForUser = SQLite.select(Task_Table.sectionID_remoteId.withTable(n0),
                Task_Table.assigneeID_remoteId.withTable(n0),
                Task_Table.status.withTable(n0),
                Section_Table.remoteId.withTable(n1),
                Section_Table.projectID_remoteId.withTable(n1))
                .from(Task.class).as("T")
                .innerJoin(Section.class).as("S")
                .on(Task_Table.sectionID_remoteId.withTable(n0)
                        .eq(Section_Table.remoteId.withTable(n1)))
                .where(Section_Table.projectID_remoteId.withTable(n1)
                        .eq(mProject.getInternalOrRemoteId()))
                .and(Task_Table.assigneeID_remoteId.withTable(n0)
                        .eq(currentUserId))
                .and(Task_Table.status.withTable(n0)
                        .eq(Task.TaskStatus.Actionable.getValue()))
                .queryList()
                .size();
        // Notifies bound views with id 162, the same id that onBatchChanged sends.
        notifyPropertyChanged(162);
    }

    @Override
    public void onBatchChanged(Class tableClazz, Set<Long> insertedRemoteIds, Set<Long> updatedRemoteIds, Set<Long> deletedRemoteIds) {
        // Any ProjectImage batch, whatever its id sets hold, re-sends id 162; the stored count is
        // not recomputed here.
        notifyPropertyChanged(162);
    }
}
