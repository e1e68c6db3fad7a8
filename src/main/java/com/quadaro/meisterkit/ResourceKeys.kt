package com.quadaro.meisterkit

/**
 * Values of meisterkit kept as resources: the rating sheet's feedback field ratio (width:height).
 */
object ResourceKeys {
    @JvmField val feedbackInputRatio = R.string.feedback_input_ratio
}
