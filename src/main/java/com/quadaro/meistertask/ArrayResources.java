/*
 * Holds array resource ids as public static ints: two read R.array, and three are fixed integer
 * literals.
 */
package com.quadaro.meistertask;

public final class ArrayResources {
    /** util.DueDateNotificationUtil: reminder offsets (ms) */
    public static int dueDateOffsetValues = R.array.due_date_offset_values;
  public static int array7f030002 = 2130903042;

  public static int array7f030005 = 2130903045;

  public static int array7f030009 = 2130903049;
    public static int roles = R.array.roles;
}
