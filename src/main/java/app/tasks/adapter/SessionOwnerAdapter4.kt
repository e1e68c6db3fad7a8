/*
 * Converts the data of PreferenceQuery between JSON and Kotlin objects, descending from the root
 * through session_owner into its preference lists, team preferences, dashboard backgrounds and
 * recent id lists. Each level follows one pattern: fromJson loops over selectName and fills
 * nullable locals by key index. It then builds the object, throwing through missingField for any
 * required key left unset. toJson writes every key in list order, including null values. Nested
 * objects go through obj(), which opens and closes the JSON object around the private adapter.
 * List fields go through list() and nullable(), so a null list becomes null. The set of required
 * keys differs per type and is fixed by which fields are checked with missingField.
 */
package app.tasks.adapter

import app.tasks.PreferenceQuery.Data
import app.tasks.PreferenceQuery.SessionOwner
import app.tasks.PreferenceQuery.SessionOwner.DashboardBackground as DashboardBackground2
import app.tasks.PreferenceQuery.SessionOwner.Preference as Preference2
import app.tasks.PreferenceQuery.SessionOwner.Team as Team2
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionOwnerAdapter4 : Adapter<Data> {

  /**
   * Index 0 is __typename and index 1 is session_owner; fromJson branches on these positions.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "session_owner")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _typename: String? = null
    var sessionOwner: SessionOwner? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // There is no nullable() wrapper here, so session_owner must be a JSON object; a null
          // value fails in the object adapter instead of yielding null.
          sessionOwner = OwnerPreferencesAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // Both root keys are required: a response lacking either makes missingField throw instead of
    // returning a partial Data.
    return Data(
      typename = _typename ?: missingField(reader, "__typename"),
      sessionOwner = sessionOwner ?: missingField(reader, "session_owner")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // Only names and values are written here; the caller has to have begun the enclosing JSON
    // object, as no beginObject is issued.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("session_owner")
    OwnerPreferencesAdapter.obj().toJson(writer, customScalarAdapters, value.sessionOwner)
  }

  private object OwnerPreferencesAdapter : Adapter<SessionOwner> {

    /**
     * Unlike the other levels, this one has no __typename. recentProjectIds and recentTaskIds are
     * in camel case while the rest use snake case, so keys must be spelled exactly as listed.
     */
    private val RESPONSE_NAMES: List<String> = listOf("preferences", "team",
        "dashboard_backgrounds", "recentProjectIds", "recentTaskIds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SessionOwner {
      var preferences: List<Preference2>? = null
      var team: Team2? = null
      var dashboardBackgrounds: List<DashboardBackground2>? = null
      var recentProjectIds: List<Int>? = null
      var recentTaskIds: List<Int>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list field is built as element adapter, then list(), then nullable(). A JSON null
          // gives a null list, while an empty array gives an empty list.
          0 -> preferences = PreferenceValueAdapter.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          1 -> team = TeamPreferencesAdapter.obj().nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> dashboardBackgrounds = DashboardBackgroundAdapter.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)
          // Elements go through IntAdapter without nullable(), so the list itself may be null but
          // each entry must be an integer.
          3 -> recentProjectIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> recentTaskIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field at this level is required, so an empty object {} yields a SessionOwner with all
      // five fields null.
      return SessionOwner(
        preferences = preferences,
        team = team,
        dashboardBackgrounds = dashboardBackgrounds,
        recentProjectIds = recentProjectIds,
        recentTaskIds = recentTaskIds
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SessionOwner,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES; a null list is written as JSON null
      // rather than omitted.
      writer.name("preferences")
      PreferenceValueAdapter.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.preferences)

      writer.name("team")
      TeamPreferencesAdapter.obj().nullable()
          .toJson(writer, customScalarAdapters, value.team)

      writer.name("dashboard_backgrounds")
      DashboardBackgroundAdapter.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.dashboardBackgrounds)

      writer.name("recentProjectIds")
      // Both id lists share IntAdapter.list().nullable(), so each is written as a JSON array of
      // integers or as null.
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.recentProjectIds)

      writer.name("recentTaskIds")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.recentTaskIds)
    }

    private object PreferenceValueAdapter : Adapter<Preference2> {

      /**
       * Seven keys, at indices 0 to 6, matched by the when in fromJson.
       */
      private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "value",
          "person_id", "created_at", "updated_at")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          Preference2 {
        var _typename: String? = null
        var id: Int? = null
        var name: String? = null
        var value: String? = null
        var personId: Int? = null
        // Both timestamps are held as Double and decoded by TimestampAdapter's adapter wrapped in
        // nullable().
        var createdAt: kotlin.Double? = null
        var updatedAt: kotlin.Double? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // id uses IntAdapter with no nullable(), so an explicit null id fails while reading
            // rather than reaching the missingField check below.
            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> personId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            5 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                customScalarAdapters)
            6 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        // __typename, id and name are required here, so a preference missing name throws. value,
        // person_id and the timestamps default to null. For example,
        // {"__typename":"P","id":3,"name":"n"} builds a preference with value = null.
        return Preference2(
          typename = _typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          name = name ?: missingField(reader, "name"),
          value = value,
          personId = personId,
          createdAt = createdAt,
          updatedAt = updatedAt
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Preference2,
      ) {
        // All seven keys are written, nulls included, so the output carries every field in
        // RESPONSE_NAMES order.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

        writer.name("person_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.personId)

        writer.name("created_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.createdAt)

        writer.name("updated_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.updatedAt)
      }
    }

    private object TeamPreferencesAdapter : Adapter<Team2> {

      /**
       * Only one key is listed, so any selectName result other than 0 ends the loop in fromJson.
       */
      private val RESPONSE_NAMES: List<String> = listOf("team_preferences")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Team2 {
        // The element type is the nested Team2.TeamPreference, read by TeamPreferenceValueAdapter
        // below.
        var teamPreferences: List<Team2.TeamPreference>? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> teamPreferences = TeamPreferenceValueAdapter.obj().list().nullable()
                .fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // A team object without team_preferences, or with it set to null, gives a Team2 whose list
        // is null.
        return Team2(
          teamPreferences = teamPreferences
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Team2,
      ) {
        // Writes team_preferences as an array or as null, delegating each element to
        // TeamPreferenceValueAdapter.
        writer.name("team_preferences")
        TeamPreferenceValueAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.teamPreferences)
      }

      /**
       * Follows the same shape as PreferenceValueAdapter, but it is keyed by team_id instead of
       * person_id.
       */
      private object TeamPreferenceValueAdapter : Adapter<Team2.TeamPreference> {

        private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "value",
            "team_id", "created_at", "updated_at")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            Team2.TeamPreference {
          var _typename: String? = null
          var id: Int? = null
          var name: String? = null
          var value: String? = null
          var teamId: Int? = null
          var createdAt: kotlin.Double? = null
          var updatedAt: kotlin.Double? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              4 -> teamId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              5 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                  customScalarAdapters)
              6 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }
          // Only __typename and id are required. Here name may be null or missing, whereas in
          // PreferenceValueAdapter a missing name throws.
          return Team2.TeamPreference(
            typename = _typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            name = name,
            value = value,
            teamId = teamId,
            createdAt = createdAt,
            updatedAt = updatedAt
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Team2.TeamPreference,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)

          writer.name("id")
          IntAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("value")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

          writer.name("team_id")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.teamId)

          writer.name("created_at")
          TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
              value.createdAt)

          writer.name("updated_at")
          TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
              value.updatedAt)
        }
      }
    }

    /**
     * Reads background entries with __typename and id required. The name, the two URL fields and
     * both timestamps are optional and default to null.
     */
    private object DashboardBackgroundAdapter : Adapter<DashboardBackground2> {

      private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name",
          "thumbnail_url", "mobile_url", "created_at", "updated_at")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DashboardBackground2 {
        var _typename: String? = null
        var id: Int? = null
        var name: String? = null
        var thumbnailUrl: String? = null
        var mobileUrl: String? = null
        var createdAt: kotlin.Double? = null
        var updatedAt: kotlin.Double? = null

        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // As with the other id fields, an explicit null here fails inside IntAdapter instead
            // of at missingField.
            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> mobileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            5 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                customScalarAdapters)
            6 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        return DashboardBackground2(
          typename = _typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          name = name,
          thumbnailUrl = thumbnailUrl,
          mobileUrl = mobileUrl,
          createdAt = createdAt,
          updatedAt = updatedAt
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DashboardBackground2,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("thumbnail_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

        writer.name("mobile_url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileUrl)

        // Timestamps are written through the same nullable TimestampAdapter used for reading, so a
        // null becomes JSON null.
        writer.name("created_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.createdAt)

        writer.name("updated_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.updatedAt)
      }
    }
  }
}
