package com.quadaro.shared.model;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The image (or icon with colour) of one project.
 */
public class ProjectImage extends BaseMeisterModel implements Uploadable {

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1L;

    @Expose
    @SerializedName("url")
    public String urlString;

    public String previewURLString;

    public long templateId;

    @Expose
    @SerializedName("icon")
    public long icon;

    @Expose
    @SerializedName("color")
    public String colorHex;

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

    public String getURLString() {
        return urlString;
    }

    public String getPreviewURLString() {
        return previewURLString;
    }

    @Override
    public String getFileUrlString() {
        return urlString;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectImage that = (ProjectImage) o;

        return id == that.id && icon == that.icon && templateId == that.templateId
                && Objects.equals(projectId, that.projectId) && Objects.equals(urlString, that.urlString)
                && Objects.equals(previewURLString, that.previewURLString) && Objects.equals(colorHex, that.colorHex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, projectId, urlString, previewURLString, templateId, icon, colorHex);
    }

    /**
     * Uploads belong to a project, so an image without one waits.
     */
    @Override
    public boolean readyForUpload() {
        return projectId != null && projectId > -1;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectImage.name();
    }

    @Override
    public String getParameterName() {
        return "image";
    }
}
