/*
 * Converts the JSON of a dashboard query between its wire form and the nested Data tree, in both
 * directions. Each nested object type has its own private adapter object. A parent reaches a child
 * by wrapping the child's adapter in obj(), which opens and closes the JSON object, and in list()
 * and nullable() where the field is an array or may be null. Every fromJson loops on selectName
 * over that adapter's RESPONSE_NAMES, keeps each value in a local var, then throws through
 * missingField for required fields still null and builds the result. Each toJson writes the same
 * keys in the same order as its RESPONSE_NAMES, so its output reads back through fromJson.
 */
package app.tasks.adapter

import app.tasks.GetDashboardItemsQuery.Data
import app.tasks.GetDashboardItemsQuery.Data.PinsPaginated
import app.tasks.GetDashboardItemsQuery.Data.PinsPaginated.PinNode
import app.tasks.GetDashboardItemsQuery.Data.PinsPaginated.PinsPageInfo
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.DashboardBackground2
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.Preference2
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedGroupsPaginated
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedGroupsPaginated.GroupNode
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedGroupsPaginated.GroupsPageInfo
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedTeamsPaginated
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedTeamsPaginated.TeamNode
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.SharedTeamsPaginated.TeamsPageInfo
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.Team2
import app.tasks.GetDashboardItemsQuery.Data.SessionOwner.Team2.TeamPreference2
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.FloatAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Root adapter for Data. Neither of its methods calls beginObject or endObject, so the caller must
 * already have the reader or writer positioned inside the root JSON object. Only the nested
 * adapters below are wrapped in obj(), which does that opening and closing for them.
 */
object PinsQueryAdapter : Adapter<Data> {

    /**
     * __typename and session_owner are required and pinsPaginated is optional. Trace for
     * {"__typename":"Query","session_owner":{}}: selectName gives 0, then 1 (SessionOwnerAdapter
     * turns the empty object into a SessionOwner with every field null), then no key is left, so
     * the else branch runs. Both checks pass and pinsPaginated stays null.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        // Every local starts as null, so a key absent from the JSON leaves its field null. A key
        // that appears twice keeps its last value, because each branch simply reassigns its local.
        var _typename: String? = null
        var _sessionOwner: SessionOwner? = null
        var _pins: PinsPaginated? = null
        while (true) {
            // selectName returns the position of the next key within RESPONSE_NAMES, so the branch
            // numbers are list positions: "__typename" is 0, "session_owner" is 1 and
            // "pinsPaginated" is 2. The reader skips keys that are not in the list and returns -1
            // at the end of the object, which lands in else. Reordering the list without
            // renumbering the branches would store values in the wrong locals.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // session_owner gets obj() but not nullable(), so a JSON null here goes straight
                // to obj(), which expects an object. pinsPaginated on the next branch carries
                // nullable() and does accept null.
                1 -> _sessionOwner = SessionOwnerAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                2 -> _pins = PinsPaginatedAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> {
                    // missingField returns Nothing and throws, so the constructor below is reached
                    // only when both required locals hold values. A response without __typename
                    // fails here even if everything else is present.
                    if (_typename == null) {
                        missingField(
                            reader,
                            "__typename"
                        )
                    }
                    if (_sessionOwner == null) {
                        missingField(
                            reader,
                            "session_owner"
                        )
                    }

                    // pinsPaginated is passed through as read. It is null both when the key is
                    // absent and when the JSON value is null, and the two cases cannot be told
                    // apart afterwards.
                    return Data(
                        typename = _typename, sessionOwner = _sessionOwner, pinsPaginated = _pins
                    )
                }
            }
        }
    }

    /**
     * Always writes all three keys, in the same order as RESPONSE_NAMES, into an object the caller
     * has already opened. No key is ever omitted.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("session_owner")
        // session_owner goes through FloatAdapter alone, while pinsPaginated below adds an outer
        // IntAdapter. Both match the reads in fromJson.
        SessionOwnerAdapter.obj()
            .toJson(writer, customScalarAdapters, value.sessionOwner)
        // When value.pinsPaginated is null, nullable() writes a JSON null instead of calling
        // PinsPaginatedAdapter. The key is therefore present in the output either way.
        writer.name("pinsPaginated")
        PinsPaginatedAdapter.obj().nullable()
            .toJson(
                writer,
                customScalarAdapters,
                value.pinsPaginated
            )


    }

    /**
     * Reads and writes the session owner's object. It has no __typename and no missingField
     * checks, and every one of its seven fields passes through nullable(). Any subset of its keys,
     * including none, still yields a SessionOwner. Its child adapters are nested inside it, and
     * each reads one object that obj() has already opened.
     */
    private object SessionOwnerAdapter : Adapter<SessionOwner> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionOwner {
            var _sharedTeamsPaginated: SharedTeamsPaginated? = null
            var _sharedGroupsPaginated: SharedGroupsPaginated? = null
            var _preferences: List<Preference2>? = null
            var _team: Team2? = null
            var _dashboardBackgrounds: List<DashboardBackground2>? = null
            var _recentProjectIds: List<Int>? = null
            var _recentTaskIds: List<Int>? = null

            while (true) {
                // The branch numbers 0 to 6 follow the order of the RESPONSE_NAMES declared at the
                // bottom of this object. Within this object, that list takes precedence over the
                // outer one.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The outer nullable() lets the whole sharedTeamsPaginated value be JSON null.
                    // Otherwise obj() opens the object and SharedTeamsPaginatedAdapter reads its
                    // nodes and pageInfo.
                    0 -> _sharedTeamsPaginated = SharedTeamsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _sharedGroupsPaginated = SharedGroupsPaginatedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // nullable() is outermost, so the whole array may be null. There is no
                    // nullable() between list() and obj(), so each entry must be an object. For
                    // example, [] gives an empty list and null gives null.
                    2 -> _preferences =
                        PreferenceAdapter.obj().list().nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters
                            )
                    // team is a single optional object. A JSON null gives null without TeamAdapter
                    // being called.
                    3 -> _team = TeamAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _dashboardBackgrounds =
                        DashboardBackgroundAdapter.obj().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    // Only the list as a whole is nullable. [3, 7] gives listOf(3, 7) and null
                    // gives null. [3, null] is refused at the second entry, because the IntAdapter
                    // inside list() has no nullable() wrapper.
                    5 -> _recentProjectIds =
                        IntAdapter.list().nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters
                            )
                    // Same chain as recentProjectIds, read into its own local. The two lists are
                    // independent, and either may be absent while the other is present.
                    6 -> _recentTaskIds =
                        IntAdapter.list().nullable()
                            .fromJson(
                                reader,
                                customScalarAdapters
                            )
                    else -> {
                        // With no required fields, this return runs as soon as selectName reports
                        // the end of the object. {} gives a SessionOwner with all seven fields
                        // null.
                        return SessionOwner(
                            sharedTeamsPaginated = _sharedTeamsPaginated,
                            sharedGroupsPaginated = _sharedGroupsPaginated,
                            preferences = _preferences,
                            team = _team,
                            dashboardBackgrounds = _dashboardBackgrounds,
                            recentProjectIds = _recentProjectIds,
                            recentTaskIds = _recentTaskIds
                        )
                    }
                }
            }
        }

        /**
         * Writes the seven keys in RESPONSE_NAMES order, with a JSON null for each absent value.
         * The parameter type Data.SessionOwner is the same class as the imported SessionOwner.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data.SessionOwner) {
            writer.name("sharedTeamsPaginated")
            SharedTeamsPaginatedAdapter.obj().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.sharedTeamsPaginated
                )
            writer.name("sharedGroupsPaginated")
            SharedGroupsPaginatedAdapter.obj().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.sharedGroupsPaginated
                )
            // The same chain as in fromJson: a null list is written as JSON null, and each entry
            // is written as an object through obj().
            writer.name("preferences")
            PreferenceAdapter.obj().list().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.preferences
                )
            writer.name("team")
            TeamAdapter.obj().nullable().toJson(
                writer,
                customScalarAdapters,
                value.team
            )
            // This key is snake case while its neighbours are camel case. Each string must match
            // its RESPONSE_NAMES entry exactly, or the written JSON would not read back into the
            // same field.
            writer.name("dashboard_backgrounds")
            DashboardBackgroundAdapter.obj().list().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.dashboardBackgrounds
                )
            writer.name("recentProjectIds")
            IntAdapter.list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.recentProjectIds
            )
            writer.name("recentTaskIds")
            IntAdapter.list().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.recentTaskIds
                )
        }

        /**
         * Reads one dashboard background. SessionOwnerAdapter calls it through list() once per
         * array element, after obj() has opened that element. Only __typename and id are required.
         */
        private object DashboardBackgroundAdapter : Adapter<Data.SessionOwner.DashboardBackground2> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.SessionOwner.DashboardBackground2 {
                var _typename: String? = null
                var _id: Int? = null
                var _name: String? = null
                var _thumbnailUrl: String? = null
                var _mobileUrl: String? = null
                var _createdAtEpochSec: Double? = null
                var _updatedAtEpochSec: Double? = null
                while (true) {
                    // Seven keys map to branches 0 to 6 in the order of this adapter's own
                    // RESPONSE_NAMES list.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        // name, thumbnail_url and mobile_url go through NullableStringAdapter, so
                        // JSON null or a missing key leaves each of them null with no error.
                        2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _mobileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Both timestamps are held as Double and go through
                        // TimestampAdapter.adapter() wrapped in IntAdapter. toJson wraps them the
                        // same way.
                        5 -> _createdAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        // Same chain as created_at. A JSON null is handled by nullable() and gives
                        // null without reaching the adapter from TimestampAdapter.
                        6 -> _updatedAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        else -> {
                            // In this file, every field read with StringAdapter, IntAdapter or
                            // BooleanAdapter is null-checked before construction. Fields read with
                            // NullableStringAdapter, NullableIntAdapter, NullableBooleanAdapter or NullableDoubleAdapter are not. A new
                            // field should follow the same pairing between its adapter and its
                            // check.
                            if (_typename == null) {
                                missingField(
                                    reader,
                                    "__typename"
                                )
                            }
                            // This check catches only a missing id key. An id present as JSON null
                            // is already refused on branch 1, because IntAdapter has no nullable()
                            // wrapper.
                            if (_id == null) {
                                missingField(
                                    reader,
                                    "id"
                                )
                            }

                            // The constructor's parameters are named createdAt and updatedAt,
                            // while the locals carry the EpochSec names. The values are passed on
                            // unchanged.
                            return Data.SessionOwner.DashboardBackground2(
                                typename = _typename,
                                id = _id,
                                name = _name,
                                thumbnailUrl = _thumbnailUrl,
                                mobileUrl = _mobileUrl,
                                createdAt = _createdAtEpochSec,
                                updatedAt = _updatedAtEpochSec
                            )
                        }
                    }
                }
            }

            /**
             * Writes the seven keys in the same order as RESPONSE_NAMES. __typename and id are
             * non-null here, so the plain String and Int adapters write them directly.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.SessionOwner.DashboardBackground2
            ) {
                writer.name("__typename")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.typename
                )
                writer.name("id")
                IntAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.id
                )
                writer.name("name")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.name
                )
                writer.name("thumbnail_url")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.thumbnailUrl
                )
                writer.name("mobile_url")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.mobileUrl
                )
                // Uses the same TimestampAdapter.adapter().nullable() chain as the read, so a
                // value written here reads back through branch 5 of fromJson.
                writer.name("created_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.createdAt
                    )
                writer.name("updated_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.updatedAt
                    )
            }

            /**
             * Positions in this list are the branch numbers in fromJson: "__typename" is 0 and
             * "updated_at" is 6. Each nested adapter declares its own private RESPONSE_NAMES, and
             * inside an adapter the innermost declaration is the one used.
             */
            private val RESPONSE_NAMES: List<String> =
                listOf(
                    "__typename",
                    "id",
                    "name",
                    "thumbnail_url",
                    "mobile_url",
                    "created_at",
                    "updated_at"
                )
        }

        /**
         * Reads one entry of the session owner's preferences array. Three fields are required:
         * __typename, id and name.
         */
        private object PreferenceAdapter : Adapter<Data.SessionOwner.Preference2> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.SessionOwner.Preference2 {
                var _typename: String? = null
                var _id: Int? = null
                var _name: String? = null
                var _value: String? = null
                var _personId: Int? = null
                var _createdAtEpochSec: Double? = null
                var _updatedAtEpochSec: Double? = null
                while (true) {
                    // The branches follow this adapter's list: 0 "__typename", 1 "id", 2 "name", 3
                    // "value", 4 "person_id", 5 "created_at", 6 "updated_at".
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        // name uses StringAdapter, so it must be a non-null string. It is also one
                        // of the three checked fields below.
                        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // person_id goes through NullableIntAdapter, while id uses IntAdapter. toJson
                        // keeps the same pairing.
                        4 -> _personId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        // Both timestamps are optional. Each goes through nullable() around the
                        // adapter from TimestampAdapter and is stored as a Double.
                        5 -> _createdAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        6 -> _updatedAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        else -> {
                            if (_typename == null) {
                                missingField(
                                    reader,
                                    "__typename"
                                )
                            }
                            if (_id == null) {
                                missingField(
                                    reader,
                                    "id"
                                )
                            }
                            // Trace for {"__typename":"Preference","id":4}: the first two checks
                            // pass, _name is still null, and missingField throws for "name" before
                            // any Preference2 is built.
                            if (_name == null) {
                                missingField(
                                    reader,
                                    "name"
                                )
                            }

                            // value and person_id may be null here. Only the three checked fields
                            // are guaranteed to be present.
                            return Data.SessionOwner.Preference2(
                                typename = _typename,
                                id = _id,
                                name = _name,
                                value = _value,
                                personId = _personId,
                                createdAt = _createdAtEpochSec,
                                updatedAt = _updatedAtEpochSec
                            )
                        }
                    }
                }
            }

            /**
             * Writes the seven keys in RESPONSE_NAMES order, each with the same adapter its branch
             * uses in fromJson.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.SessionOwner.Preference2
            ) {
                writer.name("__typename")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.typename
                )
                writer.name("id")
                IntAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.id
                )
                writer.name("name")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.name
                )
                // Both the key and the field are named value. Here value.value is the preference's
                // own value field, read from the method parameter also called value.
                writer.name("value")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.value
                )
                // Written with NullableIntAdapter, so a null personId appears as JSON null under
                // "person_id".
                writer.name("person_id")
                NullableIntAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.personId
                )
                writer.name("created_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.createdAt
                    )
                writer.name("updated_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.updatedAt
                    )
            }

            /**
             * The branch numbers in fromJson depend on this order. A new key must be added both
             * here and as a matching branch.
             */
            private val RESPONSE_NAMES: List<String> =
                listOf(
                    "__typename",
                    "id",
                    "name",
                    "value",
                    "person_id",
                    "created_at",
                    "updated_at"
                )
        }

        /**
         * Reads one page of shared groups. pageInfo is required and nodes is optional. This is the
         * same shape as the teams and pins pages, each with its own node type.
         */
        private object SharedGroupsPaginatedAdapter : Adapter<Data.SessionOwner.SharedGroupsPaginated> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.SessionOwner.SharedGroupsPaginated {
                var _nodes: List<GroupNode?>? = null
                var _pageInfo: GroupsPageInfo? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The declared type List<GroupNode?>? lets both the whole list and any
                        // single entry be null. The chain nests one more IntAdapter inside
                        // StringAdapter than the preference list does.
                        0 -> _nodes = SharedGroupAdapter.obj().nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                        // pageInfo has obj() but no nullable(), so a JSON null is not accepted
                        // here. An absent key is caught by the check below.
                        1 -> _pageInfo = GroupsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> {
                            // Trace: {"nodes":[]} leaves _pageInfo null, so missingField throws
                            // for "pageInfo". {"pageInfo":{...}} with no nodes key passes, and
                            // nodes stays null.
                            if (_pageInfo == null) {
                                missingField(
                                    reader,
                                    "pageInfo"
                                )
                            }

                            return Data.SessionOwner.SharedGroupsPaginated(
                                nodes = _nodes, pageInfo = _pageInfo
                            )
                        }
                    }
                }
            }

            /**
             * Writes nodes first and pageInfo second. Null entries inside nodes become JSON nulls
             * through the inner nullable().
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.SessionOwner.SharedGroupsPaginated
            ) {
                writer.name("nodes")
                SharedGroupAdapter.obj().nullable().list().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.nodes
                    )
                writer.name("pageInfo")
                // pageInfo is written through obj() alone, matching the read, which accepts no
                // null for it.
                GroupsPageInfoAdapter.obj().toJson(
                    writer,
                    customScalarAdapters,
                    value.pageInfo
                )
            }

            /**
             * Reads one group node. Four fields are required: __typename, id, name and team_id.
             * active_person_ids is the only optional field.
             */
            private object SharedGroupAdapter : Adapter<GroupNode> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): GroupNode {
                    var _typename: String? = null
                    var _id: Int? = null
                    var _name: String? = null
                    var _teamId: Int? = null
                    var _activePersonIds: List<Int>? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // team_id here uses IntAdapter and is checked below, so a group node
                            // must carry one. The team preference's team_id, by contrast, is
                            // nullable.
                            3 -> _teamId = IntAdapter.fromJson(reader, customScalarAdapters)
                            // The list may be null, but each entry must be an Int. [1, 2] gives
                            // listOf(1, 2), and an entry of null is refused.
                            4 -> _activePersonIds =
                                IntAdapter.list().nullable()
                                    .fromJson(
                                        reader,
                                        customScalarAdapters
                                    )
                            else -> {
                                if (_typename == null) {
                                    missingField(
                                        reader,
                                        "__typename"
                                    )
                                }
                                if (_id == null) {
                                    missingField(
                                        reader,
                                        "id"
                                    )
                                }
                                if (_name == null) {
                                    missingField(
                                        reader,
                                        "name"
                                    )
                                }
                                // The last of the four required checks. Each one throws through
                                // missingField, so the constructor below receives only non-null
                                // values for them.
                                if (_teamId == null) {
                                    missingField(
                                        reader,
                                        "team_id"
                                    )
                                }

                                // activePersonIds is the only argument that may be null here.
                                return GroupNode(
                                    typename = _typename,
                                    id = _id,
                                    name = _name,
                                    teamId = _teamId,
                                    activePersonIds = _activePersonIds
                                )
                            }
                        }
                    }
                }

                /**
                 * Writes the five keys in RESPONSE_NAMES order. active_person_ids becomes JSON
                 * null when the list is null.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: GroupNode
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.typename
                    )
                    writer.name("id")
                    IntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.id
                    )
                    writer.name("name")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.name
                    )
                    writer.name("team_id")
                    IntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.teamId
                    )
                    writer.name("active_person_ids")
                    IntAdapter.list().nullable()
                        .toJson(
                            writer,
                            customScalarAdapters,
                            value.activePersonIds
                        )
                }

                /**
                 * Five keys map to branches 0 to 4. team_id is at position 3, matching the team_id
                 * branch in fromJson.
                 */
                private val RESPONSE_NAMES: List<String> =
                    listOf(
                        "__typename",
                        "id",
                        "name",
                        "team_id",
                        "active_person_ids"
                    )
            }

            /**
             * Reads the paging block of the groups page. __typename and hasNextPage are required,
             * and endCursor is optional.
             */
            private object GroupsPageInfoAdapter : Adapter<Data.SessionOwner.SharedGroupsPaginated.GroupsPageInfo> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): Data.SessionOwner.SharedGroupsPaginated.GroupsPageInfo {
                    var _typename: String? = null
                    var _hasNextPage: Boolean? = null
                    var _endCursor: String? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // hasNextPage is a Boolean read with BooleanAdapter. The pin's
                            // is_focus_pin, also a Boolean, uses NullableBooleanAdapter and is not checked.
                            1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            // endCursor comes out null both when the key is absent and when it is
                            // JSON null.
                            2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> {
                                if (_typename == null) {
                                    missingField(
                                        reader,
                                        "__typename"
                                    )
                                }
                                // Trace for {"__typename":"PageInfo","endCursor":null}:
                                // _hasNextPage is still null, so missingField throws for
                                // "hasNextPage".
                                if (_hasNextPage == null) {
                                    missingField(
                                        reader,
                                        "hasNextPage"
                                    )
                                }

                                // endCursor is the only value that may be null here.
                                return Data.SessionOwner.SharedGroupsPaginated.GroupsPageInfo(
                                    typename = _typename,
                                    hasNextPage = _hasNextPage,
                                    endCursor = _endCursor
                                )
                            }
                        }
                    }
                }

                /**
                 * Writes __typename, hasNextPage and endCursor in that order, matching this
                 * adapter's RESPONSE_NAMES.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Data.SessionOwner.SharedGroupsPaginated.GroupsPageInfo
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.typename
                    )
                    writer.name("hasNextPage")
                    BooleanAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.hasNextPage
                    )
                    writer.name("endCursor")
                    NullableStringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.endCursor
                    )
                }

                /**
                 * Branch 0 is "__typename", 1 is "hasNextPage" and 2 is "endCursor".
                 */
                private val RESPONSE_NAMES: List<String> =
                    listOf("__typename", "hasNextPage", "endCursor")
            }

            /**
             * These are the keys of the page wrapper itself. SharedGroupAdapter and
             * GroupsPageInfoAdapter use their own lists of the same name.
             */
            private val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")
        }

        /**
         * Reads one page of shared teams. It mirrors the groups page: optional nodes with nullable
         * entries, and a required pageInfo.
         */
        private object SharedTeamsPaginatedAdapter : Adapter<Data.SessionOwner.SharedTeamsPaginated> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): Data.SessionOwner.SharedTeamsPaginated {
                var _nodes: List<TeamNode?>? = null
                var _pageInfo: TeamsPageInfo? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // From the outside in: nullable() lets the array be null, list() walks it,
                        // the inner nullable() lets each entry be null, and obj() opens each
                        // object for SharedTeamAdapter. [{...}, null] gives a two-entry list whose
                        // second entry is null.
                        0 -> _nodes = SharedTeamAdapter.obj().nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)
                        // pageInfo has no nullable(), so a JSON null is not accepted. An absent
                        // key is caught below.
                        1 -> _pageInfo = TeamsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> {
                            // pageInfo is the only required key, so {"nodes":null} throws here
                            // while {"pageInfo":{...}} alone succeeds.
                            if (_pageInfo == null) {
                                missingField(
                                    reader,
                                    "pageInfo"
                                )
                            }

                            return Data.SessionOwner.SharedTeamsPaginated(
                                nodes = _nodes, pageInfo = _pageInfo
                            )
                        }
                    }
                }
            }

            /**
             * Writes nodes then pageInfo, with the same adapter chains as the read.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Data.SessionOwner.SharedTeamsPaginated
            ) {
                writer.name("nodes")
                SharedTeamAdapter.obj().nullable().list().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.nodes
                    )
                writer.name("pageInfo")
                TeamsPageInfoAdapter.obj().toJson(
                    writer,
                    customScalarAdapters,
                    value.pageInfo
                )
            }

            /**
             * Reads one team node. It is like the group node but without team_id: __typename, id
             * and name are required, and active_person_ids is optional.
             */
            private object SharedTeamAdapter : Adapter<TeamNode> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): TeamNode {
                    var _typename: String? = null
                    var _id: Int? = null
                    var _name: String? = null
                    var _activePersonIds: List<Int>? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                            // The list may be null, but each of its entries must be an Int.
                            3 -> _activePersonIds =
                                IntAdapter.list().nullable()
                                    .fromJson(
                                        reader,
                                        customScalarAdapters
                                    )
                            else -> {
                                if (_typename == null) {
                                    missingField(
                                        reader,
                                        "__typename"
                                    )
                                }
                                if (_id == null) {
                                    missingField(
                                        reader,
                                        "id"
                                    )
                                }
                                // The last required check. Once past it, all three required locals
                                // are non-null for the constructor.
                                if (_name == null) {
                                    missingField(
                                        reader,
                                        "name"
                                    )
                                }

                                // activePersonIds is the only argument here that may be null.
                                return TeamNode(
                                    typename = _typename,
                                    id = _id,
                                    name = _name,
                                    activePersonIds = _activePersonIds
                                )
                            }
                        }
                    }
                }

                /**
                 * Writes the four keys in the order of this adapter's RESPONSE_NAMES.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: TeamNode
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.typename
                    )
                    writer.name("id")
                    IntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.id
                    )
                    writer.name("name")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.name
                    )
                    writer.name("active_person_ids")
                    IntAdapter.list().nullable()
                        .toJson(
                            writer,
                            customScalarAdapters,
                            value.activePersonIds
                        )
                }

                /**
                 * Four keys map to branches 0 to 3.
                 */
                private val RESPONSE_NAMES: List<String> =
                    listOf("__typename", "id", "name", "active_person_ids")
            }

            /**
             * Reads the paging block of the teams page. It has the same keys and checks as the
             * other two page-info adapters, but builds the TeamsPageInfo type.
             */
            private object TeamsPageInfoAdapter : Adapter<Data.SessionOwner.SharedTeamsPaginated.TeamsPageInfo> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): Data.SessionOwner.SharedTeamsPaginated.TeamsPageInfo {
                    var _typename: String? = null
                    var _hasNextPage: Boolean? = null
                    var _endCursor: String? = null
                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // BooleanAdapter has no nullable() wrapper, so "hasNextPage": null is
                            // refused here. Only an absent key reaches the check below.
                            1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> {
                                if (_typename == null) {
                                    missingField(
                                        reader,
                                        "__typename"
                                    )
                                }
                                // Trace: {"__typename":"PageInfo","hasNextPage":false} passes both
                                // checks, and endCursor stays null.
                                if (_hasNextPage == null) {
                                    missingField(
                                        reader,
                                        "hasNextPage"
                                    )
                                }

                                return Data.SessionOwner.SharedTeamsPaginated.TeamsPageInfo(
                                    typename = _typename,
                                    hasNextPage = _hasNextPage,
                                    endCursor = _endCursor
                                )
                            }
                        }
                    }
                }

                /**
                 * Writes __typename, hasNextPage and endCursor in list order.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Data.SessionOwner.SharedTeamsPaginated.TeamsPageInfo
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.typename
                    )
                    writer.name("hasNextPage")
                    BooleanAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.hasNextPage
                    )
                    writer.name("endCursor")
                    NullableStringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.endCursor
                    )
                }

                /**
                 * Branch 0 is "__typename", 1 is "hasNextPage" and 2 is "endCursor".
                 */
                private val RESPONSE_NAMES: List<String> =
                    listOf("__typename", "hasNextPage", "endCursor")
            }

            /**
             * These are the keys of the teams page wrapper. The two nested adapters each declare
             * their own list.
             */
            private val RESPONSE_NAMES: List<String> = listOf("nodes", "pageInfo")
        }

        /**
         * Reads the team object, which has a single optional key and no checks. {} gives a Team2
         * whose teamPreferences is null.
         */
        private object TeamAdapter : Adapter<Team2> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Team2 {
                var _teamPreferences: List<TeamPreference2>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // The list itself may be null, but it has no inner nullable(), so each
                        // entry must be an object for TeamPreferenceAdapter.
                        0 -> _teamPreferences =
                            TeamPreferenceAdapter.obj().list().nullable()
                                .fromJson(reader, customScalarAdapters)
                        else -> {
                            // Reached once selectName reports the end of the object. Any other key
                            // in the team object is skipped by the reader.
                            return Team2(teamPreferences = _teamPreferences)
                        }
                    }
                }
            }

            /**
             * Writes the single key team_preferences, with a JSON null when the list is null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Team2
            ) {
                writer.name("team_preferences")
                TeamPreferenceAdapter.obj().list().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.teamPreferences
                    )
            }

            /**
             * Reads one team preference. Only __typename and id are checked. Unlike the user
             * preference, name here goes through NullableStringAdapter and is not checked, and team_id takes
             * the place of person_id.
             */
            private object TeamPreferenceAdapter : Adapter<TeamPreference2> {
                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters
                ): TeamPreference2 {
                    var _typename: String? = null
                    var _id: Int? = null
                    var _name: String? = null
                    var _value: String? = null
                    var _teamId: Int? = null
                    var _createdAtEpochSec: Double? = null
                    var _updatedAtEpochSec: Double? = null
                    while (true) {
                        // Branches 0 to 6 follow this adapter's list, with "team_id" at position
                        // 4.
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            // team_id uses NullableIntAdapter, as person_id does in the user preference,
                            // and is not checked.
                            4 -> _teamId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                            5 -> _createdAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                            6 -> _updatedAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                            else -> {
                                if (_typename == null) {
                                    missingField(
                                        reader,
                                        "__typename"
                                    )
                                }
                                if (_id == null) {
                                    missingField(
                                        reader,
                                        "id"
                                    )
                                }

                                // name, value, teamId and both timestamps may be null in the
                                // result.
                                return TeamPreference2(
                                    typename = _typename,
                                    id = _id,
                                    name = _name,
                                    value = _value,
                                    teamId = _teamId,
                                    createdAt = _createdAtEpochSec,
                                    updatedAt = _updatedAtEpochSec
                                )
                            }
                        }
                    }
                }

                /**
                 * Writes the seven keys in RESPONSE_NAMES order. name and team_id use nullable
                 * adapters, so a null becomes a JSON null.
                 */
                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: TeamPreference2
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.typename
                    )
                    writer.name("id")
                    IntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.id
                    )
                    writer.name("name")
                    NullableStringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.name
                    )
                    writer.name("value")
                    NullableStringAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.value
                    )
                    writer.name("team_id")
                    NullableIntAdapter.toJson(
                        writer,
                        customScalarAdapters,
                        value.teamId
                    )
                    writer.name("created_at")
                    TimestampAdapter.adapter().nullable()
                        .toJson(
                            writer,
                            customScalarAdapters,
                            value.createdAt
                        )
                    writer.name("updated_at")
                    TimestampAdapter.adapter().nullable()
                        .toJson(
                            writer,
                            customScalarAdapters,
                            value.updatedAt
                        )
                }

                /**
                 * Same key order as the user preference's list, except that "team_id" replaces
                 * "person_id" at position 4.
                 */
                private val RESPONSE_NAMES: List<String> =
                    listOf(
                        "__typename",
                        "id",
                        "name",
                        "value",
                        "team_id",
                        "created_at",
                        "updated_at"
                    )
            }

            /**
             * Position 0 is the only branch TeamAdapter.fromJson handles.
             */
            private val RESPONSE_NAMES: List<String> =
                listOf("team_preferences")
        }

        /**
         * These keys mix camelCase and snake_case, and each must match the response key exactly.
         * Positions 0 to 6 are the branch numbers in SessionOwnerAdapter.fromJson.
         */
        private val RESPONSE_NAMES: List<String> =
            listOf(
                "sharedTeamsPaginated",
                "sharedGroupsPaginated",
                "preferences",
                "team",
                "dashboard_backgrounds",
                "recentProjectIds",
                "recentTaskIds"
            )
    }

    /**
     * Reads one page of pins. nodes is optional and each of its entries may be null. pageInfo is
     * required.
     */
    private object PinsPaginatedAdapter : Adapter<PinsPaginated> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PinsPaginated {
            var _nodes: List<PinNode?>? = null
            var _pageInfo: PinsPageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The chain reads outside in: the whole array may be null, each entry may be
                    // null, and otherwise obj() opens the entry for PinAdapter. [{...}, null]
                    // gives a list of a PinNode followed by null.
                    0 -> _nodes = PinAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable(), so JSON null is refused. An absent key is caught
                    // by the check below.
                    1 -> _pageInfo = PinsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> {
                        // Trace: {"nodes":[]} throws for "pageInfo". {"pageInfo":{...}} alone
                        // passes, with nodes null.
                        if (_pageInfo == null) {
                            missingField(
                                reader,
                                "pageInfo"
                            )
                        }

                        // nodes may be null, and pageInfo is guaranteed non-null by the check
                        // above.
                        return PinsPaginated(
                            nodes = _nodes, pageInfo = _pageInfo
                        )
                    }
                }
            }
        }

        /**
         * Writes nodes then pageInfo, with the same chains as the read, so null entries inside
         * nodes are written as JSON nulls.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PinsPaginated
        ) {
            writer.name("nodes")
            PinAdapter.obj().nullable().list().nullable()
                .toJson(
                    writer,
                    customScalarAdapters,
                    value.nodes
                )
            writer.name("pageInfo")
            PinsPageInfoAdapter.obj().toJson(
                writer,
                customScalarAdapters,
                value.pageInfo
            )
        }

        /**
         * Reads one pin. Its nine keys include three required ones: __typename, id and name. The
         * other six fields come out null when their key is absent or its value is JSON null.
         */
        private object PinAdapter : Adapter<PinNode> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): PinNode {
                // One local per key, each starting as null. The two timestamp locals feed
                // createdAt and updatedAt in the constructor.
                var _typename: String? = null
                var _id: Int? = null
                var _isFocusPin: Boolean? = null
                var _sequence: Double? = null
                var _name: String? = null
                var _color: String? = null
                var _personId: Int? = null
                var _createdAtEpochSec: Double? = null
                var _updatedAtEpochSec: Double? = null
                while (true) {
                    // Branches 0 to 8 follow this adapter's own list, with "sequence" at 3 and
                    // "name" at 4.
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        // is_focus_pin is a Boolean read with NullableBooleanAdapter, so it is not among the
                        // checked fields.
                        2 -> _isFocusPin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        // sequence is held as a Double and read with NullableDoubleAdapter. toJson writes it
                        // with the same adapter.
                        3 -> _sequence =
                            NullableDoubleAdapter
                                .fromJson(reader, customScalarAdapters)
                        // name uses StringAdapter, so it must be a non-null string. It is one of
                        // the three checked fields.
                        4 -> _name =
                            StringAdapter.fromJson(reader, customScalarAdapters)
                        // color and person_id use nullable adapters and are not checked, so either
                        // may be missing.
                        5 -> _color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> _personId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        // Both timestamps go through nullable() around the adapter from
                        // TimestampAdapter and are stored as Double.
                        7 -> _createdAtEpochSec = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        8 -> _updatedAtEpochSec =
                            TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                        else -> {
                            // Trace for {"__typename":"Pin","id":9,"name":"A"}: all three checks
                            // pass, and is_focus_pin, sequence, color, person_id, created_at and
                            // updated_at stay null.
                            if (_typename == null) {
                                missingField(
                                    reader,
                                    "__typename")
                            }
                            if (_id == null) {
                                missingField(
                                    reader,
                                    "id"
                                )
                            }
                            if (_name == null) {
                                missingField(
                                    reader,
                                    "name"
                                )
                            }

                            // Apart from typename, id and name, every argument here may be null.
                            return PinNode(
                                typename = _typename,
                                id = _id,
                                isFocusPin = _isFocusPin,
                                sequence = _sequence,
                                name = _name,
                                color = _color,
                                personId = _personId,
                                createdAt = _createdAtEpochSec,
                                updatedAt = _updatedAtEpochSec
                            )
                        }
                    }
                }
            }

            /**
             * Writes the nine keys in RESPONSE_NAMES order, each with the adapter its branch uses
             * in fromJson.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: PinNode
            ) {
                writer.name("__typename")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.typename)
                writer.name("id")
                IntAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.id
                )
                writer.name("is_focus_pin")
                NullableBooleanAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.isFocusPin
                )
                writer.name("sequence")
                // Written with the same nullable Double adapter that reads sequence, so a null
                // sequence appears as JSON null.
                NullableDoubleAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.sequence
                )
                writer.name("name")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.name
                )
                writer.name("color")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.color
                )
                writer.name("person_id")
                NullableIntAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.personId
                )
                writer.name("created_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.createdAt
                    )
                writer.name("updated_at")
                TimestampAdapter.adapter().nullable()
                    .toJson(
                        writer,
                        customScalarAdapters,
                        value.updatedAt
                    )
            }

            /**
             * Nine keys map to branches 0 to 8. The position of each entry must match its branch
             * in fromJson.
             */
            private val RESPONSE_NAMES: List<String> =
                listOf(
                    "__typename",
                    "id",
                    "is_focus_pin",
                    "sequence",
                    "name",
                    "color",
                    "person_id",
                    "created_at",
                    "updated_at"
                )
        }

        /**
         * Reads the paging block of the pins page, with the same keys and checks as the group and
         * team page-info adapters.
         */
        private object PinsPageInfoAdapter : Adapter<PinsPageInfo> {
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): PinsPageInfo {
                var _typename: String? = null
                var _hasNextPage: Boolean? = null
                var _endCursor: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // hasNextPage must be a non-null Boolean, because BooleanAdapter has no
                        // nullable() wrapper.
                        1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> {
                            if (_typename == null) {
                                missingField(
                                    reader,
                                    "__typename"
                                )
                            }
                            // Only an absent hasNextPage key reaches this check. A JSON null was
                            // already refused on branch 1.
                            if (_hasNextPage == null) {
                                missingField(
                                    reader,
                                    "hasNextPage"
                                )
                            }

                            // endCursor is the only value that may be null here.
                            return PinsPageInfo(
                                typename = _typename, hasNextPage = _hasNextPage, endCursor = _endCursor
                            )
                        }
                    }
                }
            }

            /**
             * Writes __typename, hasNextPage and endCursor in list order.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: PinsPageInfo
            ) {
                writer.name("__typename")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.typename
                )
                writer.name("hasNextPage")
                BooleanAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.hasNextPage
                )
                writer.name("endCursor")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.endCursor
                )
            }

            /**
             * Branch 0 is "__typename", 1 is "hasNextPage" and 2 is "endCursor".
             */
            private val RESPONSE_NAMES: List<String> =
                listOf(
                    "__typename",
                    "hasNextPage",
                    "endCursor"
                )
        }

        /**
         * These are the keys of the pins page wrapper. PinAdapter and PinsPageInfoAdapter use
         * their own lists.
         */
        private val RESPONSE_NAMES: List<String> =
            listOf(
                "nodes",
                "pageInfo"
            )
    }

    /**
     * The root keys: "__typename" is 0, "session_owner" is 1 and "pinsPaginated" is 2. These
     * positions are the branch numbers in PinsQueryAdapter.fromJson.
     */
    private val RESPONSE_NAMES: List<String> =
        listOf(
            "__typename",
            "session_owner",
            "pinsPaginated"
        )
}
