package com.quadaro.meistertask;

/**
 * Plural resource ids, read at run time like the other holders.
 */
public final class PluralResourceIds {
    public static int dueInUnit = R.plurals.days;
}
