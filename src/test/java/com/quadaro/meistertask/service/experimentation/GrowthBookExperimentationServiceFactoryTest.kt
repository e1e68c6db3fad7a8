/*
 * Checks that GrowthBookExperimentationServiceFactory follows the person from the repository. The
 * repository is a reflection proxy whose observeAll returns a state flow and whose other methods
 * throw with their own name. A service is built from attributes with no person. Setting the flow's
 * value must then make the service emit AttributesChanged carrying that person's ids and the
 * client version code.
 */
package com.quadaro.meistertask.service.experimentation

import com.quadaro.meisterkit.experimentation.AttributesChanged
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GrowthBookExperimentationServiceFactoryTest {

    @Test
    fun `the person the repository emits becomes the service's attributes`() = runBlocking {
        val currentPerson = MutableStateFlow<Person?>(null)
        // Any method other than observeAll throws, so a call to another repository method by the
        // factory fails the test.
        val personRepository = Proxy.newProxyInstance(
            PersonRepository::class.java.classLoader,
            arrayOf(PersonRepository::class.java),
        ) { _, method, _ -> if (method.name == "observeAll") currentPerson else error(method.name) } as PersonRepository
        val factory = GrowthBookExperimentationServiceFactory(personRepository, Dispatchers.Unconfined)
        val service = factory.createService(factory.buildAttributes(null))
        // UNDISPATCHED starts collecting on this thread at once, so the collector is waiting
        // before the person is set below.
        val changed = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            service.events.filterIsInstance<AttributesChanged>().first()
        }

        // The ids 7, 3 and 11 differ, so each attribute checked below can only match its own
        // field.
        currentPerson.value = Person("Doe", "Jane", null, "jane@localhost").apply {
            remoteId = 7
            teamId = 3
            userId = 11
        }

        val attributes = withTimeout(5_000) { changed.await() }.attributes
        assertEquals(7L, attributes["person_id"])
        assertEquals(3L, attributes["team_id"])
        assertEquals(11L, attributes["user_id"])
        // Expected as an Int, unlike the Long ids above.
        assertEquals(630, attributes["client_version_code"])
    }
}
