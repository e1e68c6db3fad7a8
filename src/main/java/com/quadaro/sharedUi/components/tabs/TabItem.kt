package com.quadaro.sharedUi.components.tabs

/**
 * An item in the tab bar.
 */

data class TabItem(
    val title: String? = null,
    val iconSelectedRes: Int? = null,
    val iconUnselectedRes: Int? = null
) {
    // True when both icon resources are set.
    val isComplete: Boolean get() = run {
        // The title plays no part, so a title alone never makes an item complete.
        iconSelectedRes != null && iconUnselectedRes != null
    }
}
