/*
 * Builds the ordered row list for a project settings screen and answers adapter-style queries on
 * it: row count, row payload, view type and the layout for each type. setProject starts a
 * background task that rebuilds the rows from the current project. Back on the main thread, that
 * task swaps the new rows into mData and calls the listener. Which rows appear depends on whether
 * the current user holds the admin role and on how many members the project has. The icons come
 * from loadAssets, which only the three-argument constructor runs.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.SparseIntArray;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.ProjectDetailItem;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Role;

import java.util.ArrayList;
import java.util.List;

public class EditProjectViewManager {
    /**
     * Rows in display order; when a background build finishes, the whole list is replaced rather
     * than edited in place.
     */
    private List<ProjectDetailTypeDataBinding> mData;

    private boolean mNewProject;

    private Project mProject;

    /**
     * Null when built with the one-argument constructor; finished builds then update mData without
     * notifying anyone.
     */
    private OnLoadedListener mOnLoadedListener;
    /**
     * The most recent build, kept so the next setProject can cancel it.
     */
    private GenerateContentTask mGenerateContentTask;
    private Drawable mDrawableActivity;
    private Drawable mDrawableBackground;
    private VectorDrawableCompat mDrawableTimeTracking;
    private Drawable mDrawableArchivedTasks;
    private Context mContext;


    public interface OnLoadedListener {
        void contentLoaded();
    }

    public EditProjectViewManager(Context context, OnLoadedListener onLoadListener, boolean newProject) {
        super();
        mData = new ArrayList<>();
        mNewProject = newProject;
        mContext = context;
        mOnLoadedListener = onLoadListener;
        loadAssets();
    }

    /**
     * Leaves the listener and the three icon drawables null and mNewProject false.
     */
    public EditProjectViewManager(Context context) {
        super();
        mData = new ArrayList<>();
        mContext = context;
    }

    public void setProject(Project project) {
        // Locking on this makes cancelling the old task and starting the new one a single step.
        synchronized (this) {
            mProject = project;
            if (mGenerateContentTask != null) {
                // A cancelled AsyncTask does not run onPostExecute, so rows built for an earlier
                // project never replace those of the newer one.
                mGenerateContentTask.cancel(true);
            }
            mGenerateContentTask = new GenerateContentTask();
            mGenerateContentTask.execute();
        }
    }

    private void loadAssets() {
        Resources resources = mContext.getResources();
        mDrawableActivity = resources.getDrawable(R.drawable.ic_activities);
        mDrawableBackground = resources.getDrawable(R.drawable.ic_backgrounds);
        mDrawableArchivedTasks = resources.getDrawable(R.drawable.ic_archived_tasks);
    }

    /**
     * The resource must resolve to a VectorDrawableCompat, otherwise the cast throws
     * ClassCastException; the tint is set on the returned instance.
     */
    private VectorDrawableCompat loadDrawableWithColor(int drawableId, Resources resources, @ColorInt int color) {
        VectorDrawableCompat drawable = (VectorDrawableCompat) DrawableHelper.getDrawable(drawableId, resources);
        drawable.setTint(color);
        return drawable;
    }

    public int getRowCount() {
        return mData.size();
    }

    public Object getItemAtPosition(int position) {
        // Out-of-range positions yield null instead of throwing; shadow, spacer and placeholder
        // rows also yield null because they carry no content.
        if (position < 0 || position >= mData.size()) {
            return null;
        }

        return mData.get(position).content;
    }

    /**
     * Runs on the background thread and returns null when no project is set. Example: a non-admin
     * with three members gets 17 rows (a ten-row details block, then shadow top, header, three
     * member rows, closing shadow and separator). An admin with the same members gets 25 rows,
     * adding the background entry, the add-member row and the archive/delete section.
     */
    @Nullable
    @WorkerThread
    private List<ProjectDetailTypeDataBinding> generateContent() {
        if (mProject == null) {
            return null;
        }
        Resources resources = mContext.getResources();
        Boolean isAdmin = mProject.isCurrenUserRole(Role.Type.ADMIN.INSTANCE);

        List<ProjectDetailTypeDataBinding> content = new ArrayList<>();
        content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_TOP));
        content.add(new ProjectDetailTypeDataBinding(TYPE_PROJECT_DETAILS));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_BOTTOM));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_TOP));
        content.add(new ProjectDetailTypeDataBinding(TYPE_DETAIL, new ProjectDetailItem(mDrawableActivity, resources.getString(R.string.Activity), ProjectDetailItem.Type.ACTIVITY)));
        content.add(new ProjectDetailTypeDataBinding(TYPE_DETAIL, new ProjectDetailItem(mDrawableArchivedTasks, resources.getString(R.string.Archived_Tasks), ProjectDetailItem.Type.ARCHIVED_TASKS)));

        if (isAdmin) {
            content.add(new ProjectDetailTypeDataBinding(TYPE_DETAIL, new ProjectDetailItem(mDrawableBackground, resources.getString(R.string.Background), ProjectDetailItem.Type.BACKGROUND)));
        }

        content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_BOTTOM));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));

        List<Person> members = mProject.getMembers();
        content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_TOP));
        content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_HEADER, resources.getString(R.string.Members)));
        // With no member list, or fewer than two members, a single placeholder row replaces the
        // member rows; with three members, three TYPE_MEMBER rows follow the header.
        if (members == null || members.size() < 2) {
            content.add(new ProjectDetailTypeDataBinding(TYPE_NO_MEMBER));
        } else {
            int count = members.size();
            for (int i = 0; i < count; i++) {
                content.add(new ProjectDetailTypeDataBinding(TYPE_MEMBER, new ProjectDetailItem(mContext, mProject, members.get(i), true)));
            }

        }
        if (isAdmin) {
            content.add(new ProjectDetailTypeDataBinding(TYPE_ADD_MEMBER));
            content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_BOTTOM));
            content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));
            content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_TOP));
            content.add(new ProjectDetailTypeDataBinding(TYPE_DETAIL_CENTERED, new ProjectDetailItem(resources.getString(R.string.Archive_Project), resources.getColor(R.color.MT_font_color_blue), ProjectDetailItem.Type.ARCHIVE_PROJECT)));
            content.add(new ProjectDetailTypeDataBinding(TYPE_DETAIL_CENTERED, new ProjectDetailItem(resources.getString(R.string.Delete_Project), resources.getColor(R.color.MT_red), ProjectDetailItem.Type.DELETE_PROJECT)));

            content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_BOTTOM));
            content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));

        } else {
            content.add(new ProjectDetailTypeDataBinding(TYPE_SHADOW_BOTTOM));
        }
        content.add(new ProjectDetailTypeDataBinding(TYPE_SECTION_SEPERATOR));

        return content;
    }


    /**
     * Every type constant is mapped in the static block; SparseIntArray.get returns 0 for a key
     * that has no mapping.
     */
    public int getViewTypeLayout(int viewType) {
        return sTypeToLayoutMapping.get(viewType);
    }

    private static final SparseIntArray sTypeToLayoutMapping = new SparseIntArray(11);

    /**
     * Unlike getItemAtPosition, an out-of-range position throws here, from List.get.
     */
    public int getItemViewType(int position) {
        return mData.get(position).itemType;
    }

    /**
     * These constants serve both as adapter view types and as keys of sTypeToLayoutMapping;
     * TYPE_MEMBER reuses TYPE_DETAIL's layout.
     */
    private static final int TYPE_SHADOW_TOP = 0;
    private static final int TYPE_SHADOW_BOTTOM = 1;
    private static final int TYPE_INNER_SEPERATOR = 2;
    private static final int TYPE_SECTION_SEPERATOR = 3;
    private static final int TYPE_SECTION_HEADER = 4;
    private static final int TYPE_PROJECT_DETAILS = 5;
    private static final int TYPE_DETAIL = 6;
    private static final int TYPE_DETAIL_CENTERED = 7;
    private static final int TYPE_MEMBER = 8;
    private static final int TYPE_NO_MEMBER = 9;
    private static final int TYPE_ADD_MEMBER = 10;

    static {

        sTypeToLayoutMapping.put(TYPE_SECTION_HEADER, R.layout.adapter_default_header);
        sTypeToLayoutMapping.put(TYPE_SHADOW_TOP, R.layout.dropshadow_top);
        sTypeToLayoutMapping.put(TYPE_INNER_SEPERATOR, R.layout.default_item_sperator);
        sTypeToLayoutMapping.put(TYPE_SHADOW_BOTTOM, R.layout.dropshadow_bottom);
        sTypeToLayoutMapping.put(TYPE_SECTION_SEPERATOR, R.layout.default_section_spacer);
        sTypeToLayoutMapping.put(TYPE_PROJECT_DETAILS, R.layout.adapter_project_edit_sentence);
        sTypeToLayoutMapping.put(TYPE_DETAIL, R.layout.adapter_project_edit_detail);
        sTypeToLayoutMapping.put(TYPE_MEMBER, R.layout.adapter_project_edit_detail);
        sTypeToLayoutMapping.put(TYPE_NO_MEMBER, R.layout.adapter_project_edit_no_member);
        sTypeToLayoutMapping.put(TYPE_ADD_MEMBER, R.layout.adapter_project_edit_add_member);
        sTypeToLayoutMapping.put(TYPE_DETAIL_CENTERED, R.layout.adapter_project_edit_detail_centered);
    }

    private class GenerateContentTask extends AsyncTask<Void, Void, List<ProjectDetailTypeDataBinding>> {
        @Override
        protected List<ProjectDetailTypeDataBinding> doInBackground(Void... params) {
            return generateContent();
        }

        @Override
        protected void onPostExecute(List<ProjectDetailTypeDataBinding> projectDetails) {
            if (projectDetails != null) {
                mData = projectDetails;
            }
            if (mOnLoadedListener != null) {
                mOnLoadedListener.contentLoaded();
            }
        }
    }

    /**
     * Pairs a view type with an optional payload; content is null for structural rows such as
     * shadows and separators.
     */
    public class ProjectDetailTypeDataBinding {
        Object content;
        int itemType;

        public ProjectDetailTypeDataBinding(int itemType) {
            this.itemType = itemType;
            content = null;
        }

        public ProjectDetailTypeDataBinding(int itemType, Object data) {
            this.itemType = itemType;
            content = data;
        }
    }
}
