/*
 * Declares storage for onboarding state: seen popover ids, completed step ids, tour, QR-code and
 * onboarding flags, raw popover-state JSON and a pending-sync flag. Only seen popover ids can be
 * observed as a Flow; every other value is read on demand through its getter.
 */
package com.quadaro.shared.util

import kotlinx.coroutines.flow.Flow

/**
 * Storage contract for onboarding flow state.
 */
interface OnboardingPreferences {
    fun getSeenPopoverIds(): List<Long>

    fun getCompletedStepIds(): List<Long>

    fun isFirstLaunch(): Boolean

    fun setSeen(value: Boolean)

    fun setSeenPopoverIds(ids: List<Long>)

    /**
     * The stored ids of [getSeenPopoverIds] now and after every change.
     */
    fun observeSeenPopoverIds(): Flow<List<Long>>

    fun isTourDone(): Boolean

    fun setCompletedStepIds(ids: List<Long>)

    fun markQrCodeSeen()

    fun isTourSeen(): Boolean

    fun setOnboardingShown(shown: Boolean)

    fun isOnboardingShown(): Boolean

    fun getPopoverStatesJson(): String?

    fun markTourSeen()

    fun reset()

    fun setPopoverStatesJson(popoverStatesJson: String)

    fun isQrCodeSeen(): Boolean

    fun setTourDone(done: Boolean)

    var hasPendingSync: Boolean
}
