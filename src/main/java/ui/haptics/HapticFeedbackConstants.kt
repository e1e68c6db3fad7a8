/*
 * Holds the two feedback values, matching the ints ViewHapticPerformer passes to
 * performHapticFeedback.
 */
package ui.haptics

object HapticFeedbackConstants {

    val primaryFeedback = HapticFeedbackHelper(0)

    val secondaryFeedback = HapticFeedbackHelper(9)
}
