package com.quadaro.meistertask.home

/**
 * Colour ids of the home screens.
 */
object ColorResources {
    @JvmField val commentText = R.color.home_comment_text
    @JvmField val snackbarAction = R.color.home_snackbar_action
}
