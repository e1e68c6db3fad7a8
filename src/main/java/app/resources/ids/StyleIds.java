/*
 * Two public static non-final ints, themeStyle and dialogStyle, with adjacent values.
 */
package app.resources.ids;

public final class StyleIds {

    public static int themeStyle  = 2132084035;
    public static int dialogStyle = 2132084036;

}
