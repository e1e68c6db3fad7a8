/*
 * Churn survey bottom sheet whose only change is returning the app's own churn survey theme
 * resource from getTheme.
 */
package com.quadaro.meistertask.subscription.churnSurvey

import com.quadaro.meisterkit.subscriptions.churnSurvey.view.ChurnSurveyBottomSheet
import com.quadaro.meistertask.ResourceIdsExtra

class MeistertaskChurnSurveyBottomSheet : ChurnSurveyBottomSheet() {
    override fun getTheme(): Int = ResourceIdsExtra.churnSurveyBottomSheetTheme
}
