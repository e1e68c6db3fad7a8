package localization

import com.quadaro.notes.R

/**
 * String ids the notes view models resolve through their ResourceProvider.
 */
object Strings {
    val defaultGroupName: Int = R.string.notes_default_group_name
    val newPageTitle: Int = R.string.notes_new_page_title
}
