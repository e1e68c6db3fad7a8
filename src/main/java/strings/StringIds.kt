package strings

import com.quadaro.meistertask.R

/**
 * String ids the note use cases read through the resource provider.
 */
object StringIds {
    @JvmField val newNoteName = R.string.new_note_name
}
