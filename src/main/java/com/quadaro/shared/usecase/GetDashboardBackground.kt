/*
 * Reads the stored dashboard-background preference on the IO dispatcher, unescapes its quotes and
 * parses it into a Background. Any failure, such as a missing preference, malformed JSON or a
 * parse error, is logged at debug level and replaced by a fixed gradient default.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.model.Preference
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.GradientBackground
import com.quadaro.shared.repository.PreferenceRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Retrieve dashboard background from Preferences.
 */
public class GetDashboardBackground @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
) {
    @Suppress("TooGenericExceptionCaught")
    public suspend operator fun invoke(): Background = withContext(Dispatchers.IO) {
        runCatching {
            // error() throws inside runCatching, so a missing preference falls through to DEFAULT.
            val result = preferenceRepository.findPreference(Preference.Type.DashboardBackground)?.value ?: error("Preference is not found")
            // Turns escaped quotes into plain ones so JSONObject can parse the value, e.g.
            // {\"a\":1} becomes {"a":1}.
            val backgroundJSON = JSONObject(result.replace("\\\"", "\""))

            Background.parseBackgroundFromJSON(DashboardBackground::class.java, backgroundJSON)
        }.onFailure {
            Timber.d(it)
        }.getOrElse { DEFAULT }
    }

    public companion object {
        public const val MAX_SIZE: Int = 8

        /**
         * Built once on the first fallback and then reused by later calls.
         */
        private val DEFAULT by lazy {
            GradientBackground("#A3BECC", "#7A8F99", true)
        }
    }
}
