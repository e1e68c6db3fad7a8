/*
 * Holds a serializable rectangle as integer x and y position, width and height.
 */
package app.note.webeditor

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the format.
 */
@Serializable
data class WebEditorKeyboardInfo(
  val x: Int,
  val y: Int,
  val width: Int,
  val height: Int,
)
