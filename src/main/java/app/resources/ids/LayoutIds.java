/*
 * Four public static non-final int fields, one per layout name, holding consecutive values.
 */
package app.resources.ids;

/**
 * This file contains resource ids
 */
public final class LayoutIds {

    public static int mainLayout = 2131558552;

    public static int itemLayout = 2131558553;

    public static int dialogLayout = 2131558554;

    public static int headerLayout = 2131558555;

}
