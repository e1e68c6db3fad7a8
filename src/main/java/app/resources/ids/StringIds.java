/*
 * Seven public static int fields, not final, so they can be reassigned; the values rise in
 * declaration order but skip some numbers.
 */
package app.resources.ids;

public final class StringIds {

    public static int appNameString = 2132017497;

    public static int errorString = 2132017499;

    public static int confirmString    = 2132017500;
    public static int cancelString     = 2132017503;
    public static int loadingString    = 2132017516;
    public static int emptyString      = 2132017517;
    public static int retryString      = 2132017518;

}
