/*
 * Supplies one row of a project list: name, icon URL, selection state, sync flag and an optional
 * active-task count, plus static binding helpers for image, background, height and text color. The
 * count is loaded in the constructor and announced with notifyPropertyChanged. The constructor
 * also registers the row with the database observer for ProjectImage, and onDestroy removes it, so
 * each instance must be destroyed to stop receiving table events. Clicks hand the project to the
 * click listener.
 */
package com.quadaro.meistertask.features.projectlist.adapter;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.util.image.ImageLoader;
import com.quadaro.meistertask.util.image.ImageRequest;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectImage;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TaskRepository;
import com.quadaro.shared.util.DatabaseObserver;

import java.util.Set;

import projectlist.ProjectClickListener;

public class ProjectAdapterViewModel extends BaseViewModel implements DatabaseObserver.TableListener {
    private boolean compact;
    private ProjectClickListener listener;
    private Project project;
    private boolean selected;
    private Integer taskCount;
    private boolean showTaskCount;

    public ProjectAdapterViewModel(Bundle bundle, Project project, ProjectClickListener projectClickListener, boolean selected, boolean compact, boolean showTaskCount) {
        super(bundle);
        this.project = project;
        this.listener = projectClickListener;
        this.selected = selected;
        this.compact = compact;
        this.showTaskCount = showTaskCount;
        // loadTaskCount queries the repository inside the constructor, so building a row waits for
        // that count before the listener is registered.
        loadTaskCount();
        Meistertask.getDatabaseObserver().addTableListener(this, ProjectImage.class);
    }

    public static void loadProjectImage(ImageView imageView, String url) {
        // A null or empty URL shows the fallback drawable and skips the image loader; otherwise
        // the same resource id is also handed to the placeholder while the image loads.
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(2131231157);
            return;
        }
        ImageRequest.ImageRequestBuilder requestBuilder = ImageLoader.getInstance().with(imageView).load(url).placeholder(f.a_2.b(imageView.getContext(), 2131231157));
        // The loaded image is resized to a square of one dimension-resource size and cropped to
        // fill it.
        int dimensionPixelSize = imageView.getContext().getResources().getDimensionPixelSize(2131165275);
        requestBuilder.resize(dimensionPixelSize, dimensionPixelSize).crop().into(imageView);
    }

    public static void setLayoutBackground(LinearLayout linearLayout, boolean highlighted) {
        if (highlighted) {
            // -1 as an ARGB int is opaque white; the other branch removes the background
            // altogether.
            linearLayout.setBackgroundColor(-1);
        } else {
            linearLayout.setBackgroundDrawable(null);
        }
    }

    public static void setViewHeight(View view, int height) {
        // Changes the existing layout params in place, so the view must already have params;
        // setting them again applies the new height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void setTextColorForState(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(textView.getResources().getColor(2131099658));
        } else {
            textView.setTextColor(textView.getResources().getColor(2131099684));
        }
    }

    /**
     * Skipped for a null project, which leaves taskCount null so getTaskCountText returns an empty
     * string. The count uses the project's internal or remote id and the logged-in user's id.
     */
    private void loadTaskCount() {
        if (this.project != null) {
            Long currentUserId = MeistertaskLoginManager.INSTANCE.getUserId();
            this.taskCount = Long.valueOf(TaskRepository.countActiveTasksForProjectBlocking(this.project.getInternalOrRemoteId(), currentUserId)).intValue();
            notifyPropertyChanged(246);
        }
    }

    public String getIconUrl() {
        Project project = this.project;
        if (project == null) {
            return "";
        }
        return project.getProjectIconUrl(true);
    }

    public String getTaskCountText() {
        Integer count = this.taskCount;
        // Null, zero and negative counts all give an empty string, so a project with no active
        // tasks shows no count; a count of 7 gives "7".
        if (count == null || count.intValue() <= 0) {
            return "";
        }
        return this.taskCount + "";
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean showsTaskCount() {
        return this.showTaskCount;
    }

    public boolean isSyncing() {
        Project project = this.project;
        if (project == null) {
            return false;
        }
        return project.isSyncInProgress();
    }

    public String getName() {
        Project project = this.project;
        if (project == null) {
            return "";
        }
        return project.name;
    }

    public void onProjectClicked(View view) {
        // The project is passed as is, even when null.
        this.listener.onProjectSelected(this.project);
    }

    // 0 collapses the row, -2 is WRAP_CONTENT
    public int getLayoutHeight() {
        return this.compact ? 0 : -2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in the constructor.
        Meistertask.getDatabaseObserver().removeTableListener(this, ProjectImage.class);
    }

    @Override
    public void onTableInserted(Class tableClass, Set<Long> insertedIds, Set<Long> updatedIds, Set<Long> deletedIds) {
        // Each notification re-announces the same property id used after loading the count,
        // without reloading the count or reading the id sets.
        notifyPropertyChanged(246);
    }
}
