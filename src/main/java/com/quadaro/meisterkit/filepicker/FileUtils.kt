/*
 * File helpers that create missing parent folders or the file itself, return the receiver, and
 * test for zero length.
 */
package com.quadaro.meisterkit.filepicker

import java.io.File

fun File.ensureFileExists(): File {
    ensureParentExists().apply {
        if (!exists()) createNewFile()
    }
    return this
}

fun File.ensureParentExists(): File {
    parentFile.apply {
        if (!exists()) mkdirs()
    }
    return this
}

fun File.isEmpty(): Boolean = length() <= 0
