/*
 * Holds one settings row's icon, title and id as ints; data-class equality compares all three.
 */
package com.quadaro.meistertask.features.settings

data class SettingsItem(
    val icon: Int,
    val title: Int,
    val id: Int
)
