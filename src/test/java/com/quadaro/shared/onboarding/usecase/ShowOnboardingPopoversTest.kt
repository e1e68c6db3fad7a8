/*
 * Tests ShowOnboardingPopovers over an in-memory JSON preference, a logged-in LoginManager stub
 * and Gson. Popovers with a priority are shown one at a time, starting at CREATE_PROJECT, and an
 * updateState for the current one moves the sequence on. EDITING_TOOLBAR is due on its own and
 * leaves the sequence alone. A saved list that lacks an entry for it still lets updateState record
 * it.
 */
package com.quadaro.shared.onboarding.usecase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShowOnboardingPopoversTest {
    /**
     * Holds the JSON the use case saves; null at first, as each test gets a new instance, so the
     * use case starts with nothing stored.
     */
    private var stored: String? = null

    // Only the popover states preference is used by the use case.
    private val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnboardingPreferences::class.java)) { _, m, args ->
        when (m.name) {
            "getPopoverStatesJson" -> stored
            "setPopoverStatesJson" -> { stored = args[0] as String; null }
            else -> error(m.name)
        }
    } as OnboardingPreferences

    private val login = object : LoginManager {
        override fun isLoggedIn() = true
        override fun getAuthToken(): String? = null
        override fun isUserPro() = false
        override suspend fun refreshSession() {}
        override fun getUserId(): Long? = 1L
    }

    private val popovers = ShowOnboardingPopovers(login, prefs, Gson())

    @Test
    fun popoversComeInTheirSequenceOneAtATime() {
        assertEquals(OnboardingPopoverType.CREATE_PROJECT, popovers.getCurrentState()?.type)
        // A later popover is not shown while an earlier one is current.
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = error("not reached")
        }
        assertNull(popovers.showPopover(OnboardingPopoverType.CREATE_TASK, null, owner))
        assertFalse(popovers.isPopoverDue(OnboardingPopoverType.CREATE_TASK))

        // Recording a state for CREATE_PROJECT makes CREATE_TASK the current one and due.
        popovers.updateState(OnboardingPopoverState(OnboardingPopoverType.CREATE_PROJECT, false))
        assertEquals(OnboardingPopoverType.CREATE_TASK, popovers.getCurrentState()?.type)
        assertTrue(popovers.isPopoverDue(OnboardingPopoverType.CREATE_TASK))
    }

    @Test
    fun unsequencedPopoverIsDueUntilShown() {
        // Due with nothing stored at all.
        assertTrue(popovers.isPopoverDue(OnboardingPopoverType.EDITING_TOOLBAR))
        popovers.updateState(OnboardingPopoverState(OnboardingPopoverType.EDITING_TOOLBAR, false))
        assertFalse(popovers.isPopoverDue(OnboardingPopoverType.EDITING_TOOLBAR))
        // The sequence is untouched by it.
        assertEquals(OnboardingPopoverType.CREATE_PROJECT, popovers.getCurrentState()?.type)
    }

    @Test
    fun anUnsequencedPopoverMissingFromAnOlderSavedListIsNotDueOnceShown() {
        // Saved by a version that knew only the sequenced popovers.
        stored = Gson().toJson(OnboardingPopoverType.entries.filter { it.priority != null }.map { OnboardingPopoverState(it, true) })
        assertTrue(popovers.isPopoverDue(OnboardingPopoverType.EDITING_TOOLBAR))
        // updateState must add an entry for a type absent from the stored list for the next check
        // to pass.
        popovers.updateState(OnboardingPopoverState(OnboardingPopoverType.EDITING_TOOLBAR, true))
        assertFalse(popovers.isPopoverDue(OnboardingPopoverType.EDITING_TOOLBAR))
    }
}
