/*
 * Holds fixed integer ids, one through seven, each naming a kind of source.
 */
package com.quadaro.shared.model

internal object Sources {

    const val ID_GOOGLE = 1

    const val ID_DROPBOX = 2

    const val ID_LOCAL = 3

    const val ID_MINDMEISTER = 4

    const val ID_BOX = 5

    const val ID_URL = 6

    const val ID_ONEDRIVE = 7

}
