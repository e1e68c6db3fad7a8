package com.quadaro.shared.util

import android.content.Context
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.shared.model.LicenceResponse
import com.quadaro.shared.model.Plan
import kotlinx.coroutines.runBlocking

/**
 * The app-wide login manager: the MeistertaskUserManager that init sets up, reached from anywhere
 * without injection.
 */
object MeistertaskLoginManager : LoginManager {

    private lateinit var appContext: Context

    private val userManager: MeistertaskUserManager
        get() = checkNotNull(MeistertaskUserManager.getInstance()) { "MeistertaskLoginManager.init has not run" }

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
        if (MeistertaskUserManager.getInstance() == null) {
            MeistertaskUserManager.setInstance(MeistertaskUserManager(appContext, null))
        }
    }

    fun getContext(): Context = appContext

    override fun isLoggedIn(): Boolean = userManager.isLoggedIn()

    override fun getAuthToken(): String? = userManager.getToken()

    override fun isUserPro(): Boolean = userManager.hasPaidLicence()

    /** Whether the user's plan allows private projects (a paid licence). */
    fun isAuthenticated(): Boolean = isUserPro()

    /**
     * Starts a new user manager on the same context, so the user id and licence flags are read
     * again from what is stored now.
     */
    override suspend fun refreshSession() {
        MeistertaskUserManager.setInstance(MeistertaskUserManager(appContext, null))
    }

    override fun getUserId(): Long? = userManager.getCurrentUserId()

    /** The plan stored with the user's licence. */
    fun getCurrentPlan(): Plan = userManager.getPlan2()

    /**
     * Returns once the token, the user id and the licence flags are removed.
     */
    fun logout() = runBlocking { userManager.logout() }

    fun storeLicence(licenceResponse: LicenceResponse) = userManager.applyLicence(licenceResponse)

    /**
     * Read before a new licence is stored: true when the stored licence is still a paid one.
     */
    fun hasExpiredLicence(): Boolean = userManager.hasPaidLicence()

    /** The licence tier flags the plan settings read (highest tier first). */
    fun isEnterpriseUser(): Boolean = userManager.isEnterprise()

    fun isBusinessUser(): Boolean = userManager.isBusiness()

    fun isProUser(): Boolean = userManager.isPro()

    /** The plan bought with the licence (the tier flags above also come from team or school grants). */
    fun hasProSubscription(): Boolean = getCurrentPlan().type == Plan.Type.Pro

    fun hasBusinessSubscription(): Boolean = getCurrentPlan().type == Plan.Type.Business

    /** Within the trial days after a trial purchase that the store screen recorded. */
    fun isTrialUser(): Boolean = MKEnvironment.current.historyPurchaseRepository.isWithinTrial()

    /** The timeline (and the subtask toggle with it) comes with an organisation licence. */
    fun isTimelineEnabled(): Boolean = userManager.hasOrganisationLicence()
}
