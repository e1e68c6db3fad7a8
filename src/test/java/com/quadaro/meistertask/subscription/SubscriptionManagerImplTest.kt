/*
 * Checks what SubscriptionManagerImpl starts from a Robolectric activity while the login manager
 * reports the basic plan. With no person it starts nothing; once a person is present,
 * presentProOrTrial starts SubscribeActivity for a type other than the trial and leaves the user
 * unpaid. setUp sets process-wide state before each test: the app context, the DBFlow database,
 * the account environment, the user manager and the MKEnvironment with its subscription plans.
 * tearDown wipes and releases the database so the next setUp can initialise it again, and the test
 * reads each outcome from the intents the activity's shadow records.
 */
package com.quadaro.meistertask.subscription

import android.app.Activity
import android.os.Looper
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlaceholderPurchaseVerifier
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.subscription.plans.NewMeisterTaskSubscriptionPlans
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Plan
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The paid-plan offer for a user on the basic plan, with the billing stand-in (no products). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManagerImplTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Meistertask.appContext = context
        FlowManager.init(FlowConfig.builder(context).addDatabaseConfig(
            DatabaseConfig.builder(AppDatabase::class.java).databaseName("MeisterTaskDb")
                .modelNotifier(DbConfigFactory.create()).build()).build())
        // A backend provider that reports itself disabled, offers a null environment and returns
        // every base URL as given.
        val environment = object : BackendEnvironmentProvider {
            override fun isEnabled() = false
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = baseUrl
        }
        AccountEnvironment.setup(context, MeisterProduct.MeisterTask, environment) { null }
        // Preferences with no token: hasToken is false, getToken is null, and saving or clearing
        // does nothing, so the user manager built from them has no token to read.
        val noToken = object : EncryptedPreferences {
            override fun hasToken() = false
            override fun saveToken(token: String) = Unit
            override fun getToken(): String? = null
            override suspend fun clear() = Unit
        }
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, noToken))
        // The account id "3" is the same number as the remoteId of the person the test adds later.
        // After create, the environment's subscriptionPlans are set to
        // NewMeisterTaskSubscriptionPlans.
        MKEnvironment.create(context, PlaceholderPurchaseVerifier(),
            object : AccountIdProvider { override fun getAccountId(): String? = "3" },
            MeisterTaskProductIdentifier.all, 14).subscriptionPlans = NewMeisterTaskSubscriptionPlans(context)
    }

    @After
    fun tearDown() {
        // reset wipes the database while DBFlow still holds it, and destroy then clears DBFlow's
        // state so the next setUp can call init again.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun aBasicUserIsOfferedThePaidPlanAndStaysUnpaid() = runBlocking {
        // setup takes the activity through create, start and resume, and its shadow records every
        // activity it starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val persons = PersonRepositoryImpl(MeistertaskLoginManager)
        // The same PersonRepositoryImpl goes to the team repository and to the manager, so the
        // person set on it below is seen through both.
        val manager = SubscriptionManagerImpl(persons, TeamRepositoryImpl(persons))
        assertEquals(Plan.Type.Basic, MeistertaskLoginManager.getCurrentPlan().type)

        // No user: nothing opens
        manager.presentPro(activity)
        // Idling runs anything presentPro posted to the main looper, so the empty check below also
        // covers work done after the call returns.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        // The basic plan's offer is no trial: the subscribe screen opens for the paid plan
        persons.observeAll().value = Person().apply { remoteId = 3L; firstname = "Ada" }
        // No looper idle follows, so the subscribe screen has to be started within this call.
        manager.presentProOrTrial(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, intent.component?.className)
        // Any type but the trial's value passes, so the paid type itself is not fixed here.
        assertNotEquals(SubscriptionType.TRIAL.value, intent.getStringExtra("EXTRA_TYPE"))
        assertFalse(MeistertaskLoginManager.isUserPro())
    }
}
