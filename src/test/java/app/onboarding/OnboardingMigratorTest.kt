/*
 * Runs the onboarding migrator on a proxy preferences object backed by one stored string, then
 * parses what it wrote into popover states keyed by type. The tests cover an old single number, a
 * list shorter than the set of types, and a complete list that must stay untouched.
 */
package app.onboarding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.OnboardingPopoverState
import com.quadaro.shared.util.OnboardingPreferences
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingMigratorTest {
    private val gson = Gson()
    /**
     * The only storage the proxy reads and writes; each test seeds it before migrating.
     */
    private var stored: String? = null

    // Only the popover states preference is used by the migrator.
    private val prefs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnboardingPreferences::class.java)) { _, m, args ->
        when (m.name) {
            "getPopoverStatesJson" -> stored
            "setPopoverStatesJson" -> { stored = args[0] as String; null }
            else -> error(m.name)
        }
    } as OnboardingPreferences

    /**
     * migrate writes through the proxy setter, so stored holds the migrated JSON when it returns.
     */
    private fun migrated(): Map<OnboardingPopoverType, Boolean> {
        OnboardingMigrator(prefs, gson).migrate()
        val states: List<OnboardingPopoverState> =
            gson.fromJson(stored, object : TypeToken<List<OnboardingPopoverState>>() {}.type)
        return states.associate { it.type to it.isShown }
    }

    @Test
    fun oldPriorityMarksTheEarlierPopoversShown() {
        // An old single number: with 3, CREATE_PROJECT and CREATE_TASK come out shown and every
        // other type comes out not shown.
        stored = "3"
        val states = migrated()
        assertEquals(OnboardingPopoverType.entries.toSet(), states.keys)
        assertEquals(setOf(OnboardingPopoverType.CREATE_PROJECT, OnboardingPopoverType.CREATE_TASK), states.filterValues { it }.keys)
    }

    @Test
    fun shorterListGainsTheNewTypesAndKeepsWhatWasShown() {
        stored = gson.toJson(listOf(OnboardingPopoverState(OnboardingPopoverType.SWIPE_SECTIONS, true)))
        val states = migrated()
        assertEquals(OnboardingPopoverType.entries.size, states.size)
        assertEquals(setOf(OnboardingPopoverType.SWIPE_SECTIONS), states.filterValues { it }.keys)

        // A complete list is left as it is.
        val complete = stored
        OnboardingMigrator(prefs, gson).migrate()
        // The check is by identity, so even a rewrite with equal JSON would fail it.
        assertSame(complete, stored)
    }
}
