/*
 * Maps each attachment origin to its numeric id, with a lookup from an id back to its constant.
 */
package com.quadaro.shared.model

enum class AttachmentSource(val id: Int) {
    GOOGLE(1),
    DROPBOX(2),
    LOCAL(3),
    MINDMEISTER(4),
    BOX(5),
    URL(6),
    ONEDRIVE(7);

    companion object {

        @JvmStatic
        fun getFromId(id: Int): AttachmentSource? {
            return when (id) {
                1 -> GOOGLE
                2 -> DROPBOX
                3 -> LOCAL
                4 -> MINDMEISTER
                5 -> BOX
                6 -> URL
                7 -> ONEDRIVE
                else -> null
            }
        }
    }
}
