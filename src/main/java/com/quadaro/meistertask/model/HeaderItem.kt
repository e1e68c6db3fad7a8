/*
 * Data for a list header: a title that can be changed and a flag for showing a menu.
 */
package com.quadaro.meistertask.model

data class HeaderItem(var title: String?, val isWithMenu: Boolean = false)
