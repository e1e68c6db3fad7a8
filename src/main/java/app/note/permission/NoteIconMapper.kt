/*
 * Converts GraphQL note settings into a local NoteIcon, and a NoteIcon into the web editor's icon
 * spec. "mn_primary_icon" and "mn_secondary_icon" are the type strings used in both directions.
 */
package app.note.permission

import app.discussion.NoteResponse
import app.note.webeditor.WebEditorNote
import com.quadaro.meisternote.network.Icon2
import com.quadaro.meisternote.notelisting.NoteIcon
import com.quadaro.meisternote.utils.Color
import com.quadaro.meisternote.utils.IconId

private typealias GqlNoteIcon = Icon2

/**
 * Helper class to map from GQL Note Icons to local Note Icons.
 */
class NoteIconMapper {

  /**
   * Only the first setting whose value is an Icon2 is used. With none, the result is a primary
   * icon built from a null id and a null color.
   */
  fun toNoteIcon(response: List<NoteResponse.NoteSetting?>?): NoteIcon {
    val noteSetting = response
      ?.filterNotNull()
      ?.mapNotNull { it.noteSetting.value }
      ?.filterIsInstance<GqlNoteIcon>()
      ?.firstOrNull()

    val type = noteSetting?.type ?: "mn_primary_icon"
    // Any type other than "mn_primary_icon" is treated as secondary.
    val isPrimary = (type == "mn_primary_icon")

    return NoteIcon(
      id = if (isPrimary) IconId.fromPrimaryId(noteSetting?.id) else IconId.fromSecondaryId(noteSetting?.id),
      color = Color.fromId(noteSetting?.selectedColor),
      isPrimary = isPrimary
    )
  }

  /**
   * Icon and color become indexes through IconId.indexOf and Color.indexOf, and the primary flag
   * picks the type string.
   */
  fun toIconSpec(icon: com.quadaro.meisternote.notelisting.NoteIcon): WebEditorNote.Icon =
    WebEditorNote.Icon(
      icon = IconId.indexOf(icon.id, icon.isPrimary),
      color = Color.indexOf(icon.color),
      iconType = if (icon.isPrimary) "mn_primary_icon" else "mn_secondary_icon"
    )
}
