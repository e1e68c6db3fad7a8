package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Representation of an object Background
 *
 */
public abstract class Background extends BaseMeisterModel implements Uploadable {
    /** The string with the url of the image. */
    @Expose
    @SerializedName("mobile_url")
    public String urlString;
    /** The string with the url to the thumbnail. */
    @Expose
    @SerializedName("thumbnail_url")
    public String thumbnailURLString;

    /**
     * The uploadable file is the mobile image URL, never the thumbnail.
     */
    @Override
    public String getFileUrlString() {
        return urlString;
    }
}
