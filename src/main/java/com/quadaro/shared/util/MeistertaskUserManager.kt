/*
 * Keeps the signed-in user's auth token, user id and licence flags on the device. The token lives
 * in the encrypted preferences, while the user id, the five licence flags and the plan live in one
 * private SharedPreferences file. Each flag is also held in memory as a three-state value that is
 * read from preferences on first query and written through by its setter. applyLicence writes
 * every flag and the plan from a licence response, and removeToken, which logout calls, wipes both
 * stores, resets every in-memory cache and clears app data through DataResetter. Construction
 * first moves any token left in the plain preferences into the encrypted store.
 */
package com.quadaro.shared.util

import account.UserManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import cleanup.DataResetter
import com.quadaro.accountskit.auth.AuthenticationProvider
import com.quadaro.shared.model.LicenceResponse
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Plan
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import javax.inject.Inject
import logging.Logger

@SuppressLint("StaticFieldLeak")
class MeistertaskUserManager @Inject constructor(
    private val appContext: Context,
    private val authProvider: AuthenticationProvider?,
    private val encryptedPreferences: EncryptedPreferences = EncryptedPreferencesImpl(appContext),
) : UserManager {

    companion object {
        /**
         * Stays null until setInstance is called, because the constructor never registers itself.
         */
        private var instance: MeistertaskUserManager? = null

        private const val LOGIN_PREFS = "com.quadaro.shared.LoginManager.LOGIN_PREFS_"
        private const val TOKEN_KEY = "com.quadaro.shared.LoginManager.TOKEN_KEY"
        private const val CURRENT_USER_ID_KEY = "com.quadaro.shared.LoginManager.CURRENT_USER_ID_KEY"
        private const val KEY_IS_EDU_CAMPUS = "com.quadaro.shared.LoginManager.KEY_IS_EDU_CAMPUS"
        private const val KEY_IS_EDU_PRO = "com.quadaro.shared.LoginManager.KEY_IS_EDU_PRO"
        private const val KEY_IS_ENTERPRISE = "com.quadaro.shared.LoginManager.KEY_IS_ENTERPRISE"
        private const val KEY_IS_PRO = "com.quadaro.shared.LoginManager.KEY_IS_PRO"
        private const val KEY_IS_BUSINESS = "com.quadaro.shared.LoginManager.KEY_IS_BUSINESS"
        private const val KEY_PLAN = "com.quadaro.shared.LoginManager.KEY_PLAN"
        private const val KEY_MONTH = "com.quadaro.shared.LoginManager.KEY_MONTH"

        fun getInstance() = instance

        fun setInstance(instance: MeistertaskUserManager) {
            this.instance = instance
        }
    }

    // Unknown means the flag has not been read from the login preferences yet
    private sealed class LicenceFlag {
        object Unknown : LicenceFlag()
        object Enabled : LicenceFlag()
        object Disabled : LicenceFlag()
    }

    /**
     * Every flag starts as Unknown so that its is-method reads preferences once. Setters replace
     * the value and removeToken puts it back to Unknown.
     */
    private var proState: LicenceFlag = LicenceFlag.Unknown
    private var businessState: LicenceFlag = LicenceFlag.Unknown
    private var enterpriseState: LicenceFlag = LicenceFlag.Unknown
    private var eduProState: LicenceFlag = LicenceFlag.Unknown
    private var eduCampusState: LicenceFlag = LicenceFlag.Unknown

    /**
     * The preferences are looked up from the context on every access instead of being kept in a
     * field.
     */
    private val loginPrefs: SharedPreferences
        get() = appContext.getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE)
    /**
     * Only removeToken clears this value, not the licence setters or applyLicence. After its first
     * call, isFree keeps returning the same answer until removeToken runs.
     */
    private var cachedIsFree: Boolean? = null
    /**
     * A null value means the id has not been loaded yet or no id is stored, and getCurrentUserId
     * then reads preferences again.
     */
    private var cachedUserId: Long? = null

    init {
        // Runs at construction so that getToken and hasStoredToken already see a migrated token.
        migrateLegacyToken()
    }

    // Moves a token from the plain login preferences into the encrypted preferences
    private fun migrateLegacyToken() {
        // Only acts when a plain token exists. The token is saved to the encrypted store before it
        // is removed, so it is never missing from both stores.
        loginPrefs.getString(TOKEN_KEY, null)?.let { legacyToken ->
            encryptedPreferences.saveToken(legacyToken)
            loginPrefs.edit {
                remove(TOKEN_KEY)
            }
        }
    }

    fun setEduCampus(isUserEduCampus: Boolean) {
        eduCampusState = if (isUserEduCampus) LicenceFlag.Enabled else LicenceFlag.Disabled
        loginPrefs
            .edit()
            .putBoolean(KEY_IS_EDU_CAMPUS, isUserEduCampus)
            .apply()
    }

    fun setEduPro(isUserEduPro: Boolean) {
        eduProState = if (isUserEduPro) LicenceFlag.Enabled else LicenceFlag.Disabled
        loginPrefs
            .edit()
            .putBoolean(KEY_IS_EDU_PRO, isUserEduPro)
            .apply()
    }

    fun setEnterprise(isUserEnterprise: Boolean) {
        enterpriseState = if (isUserEnterprise) LicenceFlag.Enabled else LicenceFlag.Disabled
        loginPrefs
            .edit()
            .putBoolean(KEY_IS_ENTERPRISE, isUserEnterprise)
            .apply()
    }

    fun setPro(isUserPro: Boolean) {
        proState = if (isUserPro) LicenceFlag.Enabled else LicenceFlag.Disabled
        loginPrefs
            .edit()
            .putBoolean(KEY_IS_PRO, isUserPro)
            .apply()
    }

    override fun getToken(): String? = fetchToken()

    override suspend fun logout() {
        Logger.log("Logging out")
        cachedUserId = null
        // setCurrentUserId ignores null, so the stored id is actually erased by the clear inside
        // removeToken. The provider sign-out runs after local data is gone.
        setCurrentUserId(null)
        removeToken()
        authProvider?.signOut()
    }

    /**
     * Evaluation stops at the first true flag, and each check may lazily load its own flag from
     * preferences.
     */
    override fun hasPaidLicence(): Boolean = isPro() || isBusiness() || isEnterprise() || isEduPro() || isEduCampus()

    override fun getCurrentUserId(): Long? {
        cachedUserId?.let {
            return it
        }
        // -1 is the value for a missing id. If 42 is stored, it is cached and returned. With no
        // key, the method returns null and logs on every call, because the cache stays null.
        val value = loginPrefs.getLong(CURRENT_USER_ID_KEY, -1)
        if (value == -1L) {
            cachedUserId = null
            Logger.log("current user id is empty")
            return null
        }
        cachedUserId = value
        return value
    }

    override fun isLoggedIn(): Boolean {
        val authStatus = authProvider?.getAuthStateFlow()?.value
        val hasToken = encryptedPreferences.hasToken()
        // && binds tighter than ||. The user counts as logged in if the provider reports an
        // authenticated state, or otherwise if a token exists and a user id is stored. With a null
        // provider, only the second path applies.
        return (authStatus?.isAuthenticated() == true) || hasToken && getCurrentUserId() != null
    }

    override fun isFree(): Boolean {
        cachedIsFree?.let { return it }
        // With every flag false, hasPaidLicence is false, so true is cached and returned.
        return (!hasPaidLicence()).also { cachedIsFree = it }
    }

    override fun hasOrganisationLicence(): Boolean {
        // Pro and EduPro are not counted here, though they do count as paid in hasPaidLicence.
        return isBusiness() || isEnterprise() || isEduCampus()
    }

    fun getPlan2(): Plan {
        // With nothing stored, this yields Plan("basic", 12). The elvis operator covers the
        // platform type returning null.
        val planString = loginPrefs.getString(KEY_PLAN, "basic") ?: "basic"
        val months = loginPrefs.getInt(KEY_MONTH, 12)
        return Plan(planString, months)
    }

    fun fetchToken(): String? {
        return encryptedPreferences.getToken()
    }

    fun hasStoredToken(): Boolean = encryptedPreferences.hasToken()

    /**
     * Same lazy pattern as the other flag getters: the first query turns the stored boolean into
     * Enabled or Disabled, and a missing key reads as Disabled.
     */
    fun isBusiness(): Boolean {
        if (businessState == LicenceFlag.Unknown) {
            businessState = loginPrefs.getBoolean(KEY_IS_BUSINESS, false).let {
                if (it) LicenceFlag.Enabled else LicenceFlag.Disabled
            }
        }
        return businessState == LicenceFlag.Enabled
    }

    fun isEduCampus(): Boolean {
        if (eduCampusState == LicenceFlag.Unknown) {
            eduCampusState = loginPrefs.getBoolean(KEY_IS_EDU_CAMPUS, false).let {
                if (it) LicenceFlag.Enabled else LicenceFlag.Disabled
            }
        }
        return eduCampusState == LicenceFlag.Enabled
    }

    fun isEduPro(): Boolean {
        if (eduProState == LicenceFlag.Unknown) {
            eduProState = loginPrefs.getBoolean(KEY_IS_EDU_PRO, false).let {
                if (it) LicenceFlag.Enabled else LicenceFlag.Disabled
            }
        }
        return eduProState == LicenceFlag.Enabled
    }

    fun isEnterprise(): Boolean {
        if (enterpriseState == LicenceFlag.Unknown) {
            enterpriseState = loginPrefs.getBoolean(KEY_IS_ENTERPRISE, false).let {
                if (it) LicenceFlag.Enabled else LicenceFlag.Disabled
            }
        }
        return enterpriseState == LicenceFlag.Enabled
    }

    fun isPro(): Boolean {
        if (proState == LicenceFlag.Unknown) {
            proState = loginPrefs.getBoolean(KEY_IS_PRO, false).let {
                if (it) LicenceFlag.Enabled else LicenceFlag.Disabled
            }
        }
        return proState == LicenceFlag.Enabled
    }

    fun setCurrentUser(currentUser: Person) {
        setCurrentUserId(currentUser.remoteId)
    }

    /**
     * Clearing the login file drops the user id, every flag, the plan and the months together.
     * Resetting the states to Unknown makes the next queries read the now empty file and get
     * Disabled.
     */
    suspend fun removeToken() {
        Logger.log("Removing token and cached values")
        loginPrefs.edit {
            clear()
        }
        encryptedPreferences.clear()
        cachedIsFree = null
        businessState = LicenceFlag.Unknown
        enterpriseState = LicenceFlag.Unknown
        eduProState = LicenceFlag.Unknown
        eduCampusState = LicenceFlag.Unknown
        proState = LicenceFlag.Unknown
        DataResetter.of(appContext).clear()
        cachedUserId = null
    }

    fun applyLicence(licenceResponse: LicenceResponse) {
        // Each setter updates memory at once and writes through apply, which is asynchronous. A
        // null plan falls back to Plan.basic().
        setPro(licenceResponse.isPro())
        setBusiness(licenceResponse.isBusiness())
        setEnterprise(licenceResponse.isEnterprise())
        setEduPro(licenceResponse.isEduPro())
        setEduCampus(licenceResponse.isEduCampus())
        setPlan(licenceResponse.plan ?: Plan.basic())
    }

    fun clearWidgetData() {
        WidgetHelper.clear(appContext)
    }

    fun setPlan(value: Plan) {
        // Passing true commits synchronously, unlike the asynchronous apply in the flag setters.
        loginPrefs.edit(true) {
            putString(KEY_PLAN, value.type.plan)
            putInt(KEY_MONTH, value.months)
        }
    }

    fun setCurrentUserId(currentUserId: Long?) {
        // A null argument leaves both the stored and the cached id untouched.
        currentUserId?.let {
            loginPrefs.edit()
                .putLong(CURRENT_USER_ID_KEY, it)
                .apply()
            // A negative id is still written but not cached. With setCurrentUserId(-5), the next
            // getCurrentUserId reads -5 back from preferences, since only -1 there reads as no
            // user.
            cachedUserId = if (it < 0) null else it
        }
    }

    fun setBusiness(isUserBusiness: Boolean) {
        businessState = if (isUserBusiness) LicenceFlag.Enabled else LicenceFlag.Disabled
        loginPrefs
            .edit()
            .putBoolean(KEY_IS_BUSINESS, isUserBusiness)
            .apply()
    }
}
