/*
 * Exposes one public static int, mainIcon, which is not final, so any code can reassign it.
 */
package app.resources.ids;

public final class DrawableIds {

    public static int mainIcon = 2131231041;

}
