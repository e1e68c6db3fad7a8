/*
 * Builds GrowthBook experimentation services and keeps their targeting attributes in step with the
 * signed-in person. createService picks an environment, builds the service from it and remembers
 * that service as the current instance. A coroutine started at construction watches the person
 * repository and pushes fresh attributes into that instance on each non-null emission. Emissions
 * that arrive before the first createService call are dropped, because no instance exists yet.
 */
package com.quadaro.meistertask.service.experimentation

import com.quadaro.meisterkit.experimentation.ExperimentationService
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import deeplink.DeepLinkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GrowthBookExperimentationServiceFactory @Inject constructor(
    private val personRepository: PersonRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(coroutineDispatcher + job)
    private var instance: ExperimentationService? = null
    private lateinit var environment: DeepLinkResult

    init {
        listenForPersonChanges()
    }

    fun createService(
        attributes: Map<String, Any> = emptyMap(),
        environment: DeepLinkResult = resolveEnvironment(attributes)
    ): GrowthBookExperimentationService {
        this.environment = environment

        return GrowthBookExperimentationService(
            clientKey = environment.clientKey,
            hostUrl = environment.apiHost,
            encryptionKey = environment.decryptionKey,
            attributes = environment.attributes,
            coroutineDispatcher = coroutineDispatcher,
            onError = { exception -> ErrorReporter.report(exception) }
        ).apply {
            // This replaces any earlier instance, so only the latest service receives person
            // updates.
            instance = this
        }
    }

    // The build type of this build is fixed at compile time.
    private fun resolveEnvironment(attributes: Map<String, Any>): DeepLinkResult {
        // With this literal subject the release branch matches, which gives NotLoggedIn carrying
        // the passed attributes.
        return when ("release".lowercase()) {
            "release" -> DeepLinkResult.NotLoggedIn(attributes)
            "qa" -> DeepLinkResult.NoteResult(attributes)
            else -> DeepLinkResult.Unhandled(attributes)
        }
    }
    /**
     * client_version_code is always present; person keys are added only for a non-null person.
     */
    fun buildAttributes(person: Person?): Map<String, Any> {
        return buildMap {
            put("client_version_code", 630)
            person?.let {
                put("person_id", it.remoteId)
                put("team_id", it.teamId)
                put("user_id", it.userId)
            }
        }
    }

    private fun listenForPersonChanges() {
        coroutineScope.launch {
            // collectLatest cancels an unfinished block when a newer person arrives. A null person
            // leaves the current attributes untouched.
            personRepository.observeAll().collectLatest { person ->
                person?.let {
                    instance?.setAttributes(buildAttributes(it))
                }
            }
        }
    }
}
