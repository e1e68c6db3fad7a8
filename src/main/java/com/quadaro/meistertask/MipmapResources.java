package com.quadaro.meistertask;

/**
 * The app's launcher images, by the names their users read.
 */
public final class MipmapResources {
    /** features.widget.NewTaskWidget: the app image shown with a message */
    public static int ic_branding_logo_s = R.mipmap.ic_launcher;
}
