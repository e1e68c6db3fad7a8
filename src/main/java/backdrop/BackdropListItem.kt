/*
 * Models the rows of a backdrop picker list: section headers given by a string resource,
 * background entries with an uploading flag, and a spacer. Each row carries its own integer view
 * type constant.
 */
package backdrop

import androidx.annotation.StringRes
import com.quadaro.meistertask.model.background.Background

sealed class BackdropListItem(val viewType: Int) {
    data class HeaderItem(@StringRes val headerTitleRes: Int) : BackdropListItem(BACKDROP_ITEM_TYPE_HEADER)
    data class BackdropItem(val background: Background, val isUploading: Boolean) : BackdropListItem(BACKDROP_ITEM_TYPE_BACKGROUND)
    object SpacerItem : BackdropListItem(BACKDROP_ITEM_TYPE_SPACER)

    companion object {
        const val BACKDROP_ITEM_TYPE_BACKGROUND = 1
        const val BACKDROP_ITEM_TYPE_HEADER = 2
        const val BACKDROP_ITEM_TYPE_SPACER = 3
    }
}
