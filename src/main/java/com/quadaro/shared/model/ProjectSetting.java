/*
 * Represents one named setting of a project as a name and value string pair, keyed by a remote id,
 * and serialized with Gson through the exposed fields. The Name enum maps each known setting to
 * the string stored in name. enableTimeTracking reuses the project's time-tracking setting, or
 * builds a new one tied to the project's remote id, before switching it on. Whether a setting is
 * on depends only on value. The overrides give the change layer the item type and the link to the
 * parent project.
 */
package com.quadaro.shared.model;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class ProjectSetting extends BaseMeisterModel {
    /**
     * Each constant carries the string stored in the name field, and toString returns that string,
     * so Name.TimeTracking.toString() gives "enable_timetracking" rather than "TimeTracking".
     */
    public enum Name {
        TimeTracking("enable_timetracking"),
        TaskRelationships("enable_taskrelationships"),
        RolesAndPermissions("enable_roles_and_permissions"),
        Office365Groups("office365groups_group_name"),
        Timeline("enable_timeline"),
        SubtasksVisibility("enable_subtasks_visible"),
        Background("background");

        private final String name;

        Name(String name) {
            this.name = name;
        }

        /**
         * Compares against the stored string, not the constant name, so
         * Timeline.equalsName("enable_timeline") is true and Timeline.equalsName("Timeline") is
         * false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    @Expose
    public long id = -1;
    @SerializedName("project_id")
    @Expose
    public Long projectID;
    @Expose
    public String name;
    @Expose
    public String value;

    /**
     * An existing setting is reused so no second row is created. Only when the project has none is
     * a new entity built with the project's remote id and the time-tracking name. save runs only
     * when the setting was not already on, so an enabled setting is left untouched.
     */
    public static void enableTimeTracking(Project project) {
        ProjectSetting setting = project.getProjectSetting(Name.TimeTracking);
        if (setting == null) {
            setting = BaseMeisterModel.createEntity(ProjectSetting.class);
            setting.projectID = project.getRemoteId();
            setting.name = Name.TimeTracking.toString();
        }

        if (!setting.isEnabled()) {
            setting.enable();
            setting.save();
        }
    }

    public void enable() {
        value = "true";
    }

    public void disable() {
        value = "false";
    }

    /**
     * Accepts "true", "1" or "t". Any other value, including null, counts as disabled, and calling
     * equals on the literal keeps a null value from throwing.
     */
    public boolean isEnabled() {
        return "true".equals(value) || "1".equals(value) || "t".equals(value);
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public void setRemoteId(long id) {
        this.id = id;
    }

    @Override
    public List<ModelRelationship> getParentIdForChange() {
        // Without a project id there is no parent, and null is returned rather than an empty list.
        if (projectID == null) {
            return null;
        }

        ArrayList<ModelRelationship> relationships = new ArrayList<>();
        relationships.add(new ModelRelationship(Project.class, projectID));
        return relationships;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectSetting.name();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProjectSetting that = (ProjectSetting) o;
        // Boxing id lets equals compare it by value with that.id, which autoboxes to Long.
        // hashCode uses the same four fields, so equal settings hash alike.
        return Long.valueOf(id).equals(that.id) &&
                Objects.equals(projectID, that.projectID) &&
                Objects.equals(name, that.name) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, projectID, name, value);
    }

    @Override
    public String toString() {
        return super.toString() + ", name=" + this.name + ", value=" + this.value + ", project_id=" + this.projectID + "}";
    }
}
