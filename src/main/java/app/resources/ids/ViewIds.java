/*
 * Six public static non-final int fields; titleView, listView and footerView hold consecutive
 * values.
 */
package app.resources.ids;

public final class ViewIds {

    public static int rootView = 2131362085;

    public static int titleView = 2131362122;
    public static int listView = 2131362123;
    public static int footerView = 2131362124;
    public static int emptyView = 2131362147;

    public static int toolbarView = 2131362741;

}
