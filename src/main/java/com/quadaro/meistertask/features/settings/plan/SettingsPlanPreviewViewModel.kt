/*
 * Declares a view model that adds nothing to BaseViewModel2.
 */
package com.quadaro.meistertask.features.settings.plan

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.base.BaseViewModel2

class SettingsPlanPreviewViewModel : BaseViewModel2<BaseMeisterModel>()
