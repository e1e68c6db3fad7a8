package com.quadaro.meistertask;

/**
 * Menu resource ids, read as plain static ints (not compile-time constants), like the other id
 * holders of this package.
 */
public final class MenuIds {
    /** features.task.comment.ui.CommentFragment: the save action */
    public static int commentMenu = R.menu.menu_comment;
}
