package com.quadaro.meisterkit

/**
 * Layout ids of meisterkit's bottom-sheet and list-item bindings, under the names they read.
 */
object LayoutIds {
    @JvmField val churnSurvey = R.layout.churn_survey
    @JvmField val imageTextItem = R.layout.image_text_item
    @JvmField val rating = R.layout.rating
}
