/*
 * Holds six mutable numeric literals plus two ids copied from R when the class loads: a plurals
 * entry and a color.
 */
package com.quadaro.meistertask;

public final class ColorIds {

    public static int id_7f120002 = 2131886082;
    public static int id_7f120003 = 2131886083;
    public static int id_7f120004 = 2131886084;
    public static int id_7f120005 = 2131886085;
    public static int id_7f120008 = 2131886088;
    public static int id_7f120009 = 2131886089;
    /**
     * A plurals id, despite the class name.
     */
    public static int members = R.plurals.project_members_count;
    // data binding: the loading row's progress tint (ProgressBarBindingImpl)
    public static int progress_tint = R.color.progress_tint;
}
