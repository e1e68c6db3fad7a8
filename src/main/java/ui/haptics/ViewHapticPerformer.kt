/*
 * Plays haptic feedback on a given View, turning the two known feedback values into
 * performHapticFeedback calls.
 */
package ui.haptics

import android.view.View

class ViewHapticPerformer(private val view: View) : HapticPerformer {
    override fun perform(hapticFeedbackType: HapticFeedbackHelper) {
        // Equality compares the wrapped ints, and any other value produces no feedback.
        if (hapticFeedbackType == HapticFeedbackHelper.primaryFeedback) {
            // android.view.HapticFeedbackConstants.LONG_PRESS
            view.performHapticFeedback(0)
        } else if (hapticFeedbackType == HapticFeedbackHelper.secondaryFeedback) {
            // android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE
            view.performHapticFeedback(9)
        }
    }
}
