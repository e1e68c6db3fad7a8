package com.quadaro.shared;

/**
 * Resource ids of the shared section helpers, read at run time like the other holders.
 */
public final class SharedResourceIds {
    /** The icon of a section whose indicator has no icon (util.extension.SectionExtensions). */
    public static int defaultIndicatorIcon = VectorIcons.icon0;
}
