/*
 * Holds the display state of a group header row: the group it shows plus expanded, selected and
 * visible flags set once at construction and never changed, with a null group read as an unnamed
 * header.
 */
package com.quadaro.meistertask.features.projectlist.adapter;

import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class ProjectAdapterHeaderViewModel extends BaseViewModel {
    private ProjectGroup group;
    private boolean expanded;
    private boolean selected;
    private boolean visible;

    public ProjectAdapterHeaderViewModel(ProjectGroup projectGroup, boolean expanded, boolean selected, boolean visible) {
        super(null);
        this.group = projectGroup;
        this.selected = selected;
        this.visible = visible;
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * A null group also gives false here, because getName turns it into an empty string.
     */
    public boolean hasName() {
        String name = getName();
        return (name == null || name.length() == 0) ? false : true;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getName() {
        ProjectGroup projectGroup = this.group;
        return projectGroup != null ? projectGroup.getName() : "";
    }
}
