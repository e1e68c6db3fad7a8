package com.quadaro.meistertask;

/**
 * Plain static ints, not constants, so they cannot serve as switch case labels.
 */
public final class IdResources {
  public static int id7f090000 = 2131296256;

  public static int id7f090001 = 2131296257;

  /** The names FontUtils reads the two fonts under. */
  public static int regularFont = id7f090000;

  public static int boldFont = id7f090001;

  /** features.projectlist.v2.ProjectListFragmentDirections */
  public static int toSectionListFragment = R.id.toSectionListFragment;
}
