package ui.haptics

// Wraps a haptic feedback type value; compared by value.
@JvmInline
value class HapticFeedbackHelper(val value: Int) {

    companion object {

        /**
         * Getters delegate to HapticFeedbackConstants, so both return the same wrapped values.
         */
        val primaryFeedback: HapticFeedbackHelper
            get() = HapticFeedbackConstants.primaryFeedback

        val secondaryFeedback: HapticFeedbackHelper
            get() = HapticFeedbackConstants.secondaryFeedback
    }
}
