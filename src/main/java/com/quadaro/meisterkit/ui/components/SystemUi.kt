package com.quadaro.meisterkit.ui.components

/**
 * The system bars whose appearance [SystemUiAppearance] adjusts.
 */
enum class SystemUi {
    StatusBar,
    NavigationBar,
}
