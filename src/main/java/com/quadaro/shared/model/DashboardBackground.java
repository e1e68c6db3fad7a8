/*
 * A Background that can be uploaded and carries a server id, serialized as JSON "id" through
 * BigIntTypeAdapter. It reports the item type and parameter name used for upload, and its equality
 * combines that id with the two inherited URL strings.
 */
package com.quadaro.shared.model;

import com.quadaro.shared.network.model.Change;
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class DashboardBackground extends Background implements Uploadable {

    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter.class)
    public long id = -1L;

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

        DashboardBackground that = (DashboardBackground) o;

        if (id != that.id) return false;
        if (!Objects.equals(urlString, that.urlString)) return false;
        return Objects.equals(thumbnailURLString, that.thumbnailURLString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, urlString, thumbnailURLString);
    }

    @Override
    public boolean readyForUpload() {
        // No precondition is checked, so every instance counts as ready.
        return true;
    }

    @Override
    public String getItemType() {
        // The item type is the enum constant's name string.
        return Change.ObjectType.DashboardBackground.name();
    }

    @Override
    public String getParameterName() {
        return "image";
    }
}
