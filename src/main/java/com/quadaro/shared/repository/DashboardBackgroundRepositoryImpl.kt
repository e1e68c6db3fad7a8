/*
 * Registers a DashboardBackgroundRepositoryImpl with no body as the AppScope
 * DashboardBackgroundRepository binding through Anvil.
 */
package com.quadaro.shared.repository

import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class DashboardBackgroundRepositoryImpl @Inject constructor() : DashboardBackgroundRepository
