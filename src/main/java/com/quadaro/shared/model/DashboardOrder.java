package com.quadaro.shared.model;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The place of a project or project group on the dashboard, by sequence.
 */
public class DashboardOrder extends SequencedModel {

    /** What a dashboard order places; its value is the item type the server sends. */
    public enum DashboardOrderType {
        Project("Project"),
        ProjectGroup("ProjectGroup");

        private final String value;

        DashboardOrderType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1L;

    /** The remote id of the project or project group placed. */
    @Expose
    @SerializedName("item_id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public Long itemId;

    /** A DashboardOrderType value: what itemId refers to. */
    @Expose
    @SerializedName("item_type")
    public String itemType;

    /** Places the project: its remote id, with the project item type. */
    public void setProject(Project project) {
        itemId = project.getRemoteId();
        itemType = DashboardOrderType.Project.getValue();
    }

    /** Places the project group: its remote id, with the project group item type. */
    public void setProjectGroup(ProjectGroup projectGroup) {
        itemId = projectGroup.getRemoteId();
        itemType = DashboardOrderType.ProjectGroup.getValue();
    }

    @Override
    public void setRemoteId(long remoteId) {
        this.id = remoteId;
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.DashboardOrder.name();
    }
}
