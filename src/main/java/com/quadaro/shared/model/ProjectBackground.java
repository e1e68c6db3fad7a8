package com.quadaro.shared.model;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The background image of one project.
 */
public class ProjectBackground extends Background implements Uploadable {

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1L;

    @Expose
    @SerializedName("project_id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public Long projectId;

    @Override
    public void setRemoteId(long remoteId) {
        this.id = remoteId;
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectBackground that = (ProjectBackground) o;

        if (id != that.id) return false;
        if (!Objects.equals(projectId, that.projectId)) return false;
        if (!Objects.equals(urlString, that.urlString)) return false;
        return Objects.equals(thumbnailURLString, that.thumbnailURLString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, projectId, urlString, thumbnailURLString);
    }

    /**
     * Uploads belong to a project, so a background without one waits.
     */
    @Override
    public boolean readyForUpload() {
        return projectId != null && projectId > -1;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectBackground.name();
    }

    @Override
    public String getParameterName() {
        return "image";
    }
}
