/*
 * Creates the GrowthBook experimentation service in three steps: it reads the person data the
 * repository holds when the service is requested, has the factory turn it into attributes, then
 * has the factory build the service from them.
 */
package com.quadaro.meistertask.di.modules

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meistertask.service.experimentation.GrowthBookExperimentationServiceFactory
import com.quadaro.shared.repository.PersonRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import app.registry.AppScope as AppScope2

/**
 * Experimentation Module - Provides feature flag and A/B testing services.
 *
 * This module provides:
 * - GrowthBookExperimentationService for feature flags and experimentation
 */
@Module
@ContributesTo(AppScope2::class)
object ExperimentationModule {

    @Provides
    fun provideGrowthBook(
        factory: GrowthBookExperimentationServiceFactory,
        personRepository: PersonRepository
    ): GrowthBookExperimentationService {
        // Takes a one-time snapshot of the current value, so later person updates do not reach
        // these attributes; the provider is unscoped, so each injection repeats this read.
        val person = personRepository.observeAll().value
        val attributes = factory.buildAttributes(person)

        return factory.createService(attributes)
    }
}
