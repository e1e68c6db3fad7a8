/*
 * Reads and creates Preference rows keyed by their type's name. The due-date offset update
 * searches asynchronously, falls back to a new entity named after the type, then stores the
 * converted duration as its value.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Preference
import com.quadaro.shared.model.Preference_Table
import com.quadaro.shared.util.extensions.await
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlin.time.Duration
import time.TimeSource

@ContributesBinding(AppScope::class)
class PreferenceRepositoryImpl @Inject constructor() : PreferenceRepository {

    /**
     * Throws NullPointerException if the factory yields null.
     */
    override fun getPreference() =
        BaseMeisterModel.createEntity(Preference::class.java)!!
    /**
     * Matches rows on the type's name; querySingle gives null when none match.
     */
    override fun findPreference(preferenceType: Preference.Type<*>) =
        SQLite.select()
            .from(Preference::class.java)
            .where(Preference_Table.name.eq(preferenceType.name))
            .querySingle()

    override suspend fun findPreferenceAsync(preferenceType: Preference.Type<*>) =
        SQLite.select()
            .from(Preference::class.java)
            .where(Preference_Table.name.eq(preferenceType.name))
            .await()

    override suspend fun updateOrCreateDueDateOffsetPreference(value: Duration): Preference {
        val preferenceType = Preference.Type.DueDateNotificationOffset
        // With no match, the new entity takes the type name, which is the key the lookups match
        // on.
        val preference = findPreferenceAsync(preferenceType) ?: getPreference().apply { name = preferenceType.name }
        // The duration is kept as the string form of TimeSource.toValue's result.
        preference.value = TimeSource.toValue(value).toString()

        return preference
    }
}
