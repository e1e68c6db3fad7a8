package ui.haptics

/** Plays a haptic feedback of the given type. */
interface HapticPerformer {
    fun perform(hapticFeedbackType: HapticFeedbackHelper)
}
