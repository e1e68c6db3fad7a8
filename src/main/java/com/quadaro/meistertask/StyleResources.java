package com.quadaro.meistertask;

/**
 * Style resource ids, read at run time like the other holders.
 */
public final class StyleResources {
    public static int relationCountStyle = R.style.RelationCountStyle;
}
