/*
 * Suspending extension on the project detail activity that asks its subscription manager to
 * present the pro offer, tagged with the project trigger and with the unlimited-projects
 * conversion point and feature.
 */
package com.quadaro.meistertask.features.project.overview.ui

import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature

internal suspend fun ProjectDetailActivity.showUnlimitedProjectsUpgrade() {
    subscriptionManager.presentPro(
        context = this,
        trigger = MeistertaskTriggers.Project,
        conversionPoint = ConversionPoint.UNLIMITED_PROJECTS,
        feature = MeisterTaskFeature.UNLIMITED_PROJECTS
    )
}
