package experiments

import com.quadaro.meisterkit.experimentation.FeatureKey

/**
 * Features of the notes screens read from the experimentation service.
 */
object Experiments {
    data object MobileEditing : FeatureKey {
        override val key: String = "mobile_editing"
    }

    data object NoteListing : FeatureKey {
        override val key: String = "note_listing"
    }

    enum class ExperimentFeature(override val key: String) : FeatureKey {
        EDITOR_TOOLBAR("editor_toolbar"),
    }
}
