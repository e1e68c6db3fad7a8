/*
 * Immutable snapshot of the survey screen, from which isValidSubmission derives whether the
 * selection and message are complete enough to submit.
 */
package com.quadaro.meisterkit.security.deleteaccount.survey

import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem

data class SurveyUIState(
    val productName: String,
    val isLoading: Boolean = false,
    val items: List<SurveyItem> = emptyList(),
    val selectedOptionId: String? = null,
    val selectedSubOptionId: String? = null,
    val message: String? = null,
    val isAccountDeleted: Boolean = false,
    val errorMessage: String? = null,
    val shouldExitScreen: Boolean = false
) {
    /**
     * True only when the chosen option exists in items, a sub-option is picked if that item has
     * sub items, and a non-blank message is given when either id equals "other" ignoring case.
     * E.g. option "other" with message "  " trims to empty and fails.
     */
    val isValidSubmission: Boolean
        get() {
            val selectedOptionId = selectedOptionId ?: return false
            // Does option id exist
            val item = items.firstOrNull { it.id == selectedOptionId } ?: return false
            // Does need sub option id
            if (item.hasSubItems && selectedSubOptionId.isNullOrEmpty()) return false
            // Is message needed and filled
            if (isOtherOption(selectedOptionId) || isOtherOption(selectedSubOptionId)) {
                if (message?.trim().isNullOrEmpty()) {
                    return false
                }
            }
            return true
        }

    private fun isOtherOption(optionId: String?): Boolean {
        return optionId.equals("other", ignoreCase = true)
    }
}
