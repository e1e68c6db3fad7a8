/*
 * Injectable ProjectBackgroundRepository that adds no members, so it relies entirely on inherited
 * default methods.
 */
package com.quadaro.shared.repository

import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class ProjectBackgroundRepositoryImpl @Inject constructor() :
    ProjectBackgroundRepository
