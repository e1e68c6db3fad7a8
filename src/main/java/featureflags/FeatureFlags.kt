package featureflags

import com.quadaro.meisterkit.experimentation.FeatureKey

/**
 * Feature flags read from the experimentation service, by product.
 */
object FeatureFlags {
    enum class NoteFeatureFlag(override val key: String) : FeatureKey {
        NOTES_REMOVE_WATERMARK("notes_remove_watermark"),
        NOTE_EDITOR_BASE_URL_OVERRIDE("note_editor_base_url_override"),
    }
}
