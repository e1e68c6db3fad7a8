/*
 * Converts the JSON payload of the inviteToProject mutation to and from
 * InviteToProjectMutation.Data, with one nested adapter object for each level of the response.
 * Reading starts in InviteToProjectDataAdapter, which hands the inviteToProject object to
 * InviteToProjectResultAdapter. That adapter reads three nullable lists, and each list element
 * goes through a union adapter that reads __typename and routes to a concrete adapter such as
 * ProjectInviteAdapter or its Other fallback. Writing walks the same tree in the same order,
 * choosing the concrete adapter by the Kotlin class of each value. The adapters are objects with
 * no mutable fields, and the only per-call state is the locals filled while the reader advances.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.InviteToProjectMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.readTypename
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Entry point for the mutation's data object. fromJson reads names without opening an object, so
 * the reader must already be inside it. The result has inviteToProject left null when that key is
 * absent or null.
 */
object InviteToProjectDataAdapter : Adapter<InviteToProjectMutation.Data> {
    /**
     * Order matters: selectName returns the index of a matched name in this list, and that index
     * picks the branch in fromJson.
     */
    private val responseNames: List<String> = listOf("inviteToProject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data {
        var _inviteToProject: InviteToProjectMutation.Data.InviteToProject? = null
        // Reads keys until selectName returns something other than 0. For example, with
        // {"inviteToProject": null} the first call yields 0, the nullable wrapper stores null, and
        // the next call ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj() opens and closes the nested JSON object around
                // InviteToProjectResultAdapter, and nullable() lets a JSON null become a null
                // field instead of reaching that adapter.
                0 -> _inviteToProject = InviteToProjectResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InviteToProjectMutation.Data(
            inviteToProject = _inviteToProject
        )
    }

    /**
     * Writes only the field name and its value; the surrounding object braces are left to the
     * caller, mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data) {
        writer.name("inviteToProject")
        InviteToProjectResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.inviteToProject)
    }

    /**
     * Reads the mutation result, which carries three independent nullable lists. Any of them may
     * be absent and then stays null, while an empty JSON array gives an empty list rather than
     * null.
     */
    private object InviteToProjectResultAdapter : Adapter<InviteToProjectMutation.Data.InviteToProject> {
        /**
         * Indices 0, 1 and 2 here match the when branches below, so adding a key means appending
         * it and adding a branch with the same index.
         */
        private val responseNames: List<String> = listOf("projectInvites", "projectRights", "errors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data.InviteToProject {
            var _projectInvites: List<InviteToProjectMutation.Data.InviteToProject.ProjectInvite2>? = null
            var _projectRights: List<InviteToProjectMutation.Data.InviteToProject.ProjectRight2>? = null
            var _errors: List<InviteToProjectMutation.Data.InviteToProject.Error>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Each element passes through list() and then obj(), so
                    // ProjectInviteUnionAdapter sees one opened object for each array entry.
                    0 -> _projectInvites = ProjectInviteUnionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _projectRights = ProjectRightUnionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _errors = InviteErrorUnionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return InviteToProjectMutation.Data.InviteToProject(
                projectInvites = _projectInvites,
                projectRights = _projectRights,
                errors = _errors
            )
        }

        /**
         * Writes all three keys every time, emitting JSON null for a null list, so the output has
         * the same shape whatever was read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject) {
            writer.name("projectInvites")
            ProjectInviteUnionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.projectInvites)
            writer.name("projectRights")
            ProjectRightUnionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.projectRights)
            writer.name("errors")
            InviteErrorUnionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }

        /**
         * Chooses the concrete type of one projectInvites element from its __typename. Only the
         * exact string ProjectInvite maps to the full shape; any other name falls back to
         * OtherProjectInvite, which holds just the typename.
         */
        private object ProjectInviteUnionAdapter : Adapter<InviteToProjectMutation.Data.InviteToProject.ProjectInvite2> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data.InviteToProject.ProjectInvite2 {
                // readTypename gets the typename before the other fields are read, so the choice
                // can be made up front, and the chosen adapter receives it as a starting value.
                return when (val __typename = reader.readTypename()) {
                    "ProjectInvite" -> ProjectInviteAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                    else -> OtherProjectInviteAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                }
            }

            /**
             * Dispatch goes by the Kotlin class of the value, not by its __typename string, so a
             * ProjectInviteProjectInvite is always written with all six fields.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ProjectInvite2) {
                when (value) {
                    is InviteToProjectMutation.Data.InviteToProject.ProjectInviteProjectInvite -> ProjectInviteAdapter.toJson(writer, customScalarAdapters, value)
                    is InviteToProjectMutation.Data.InviteToProject.OtherProjectInvite -> OtherProjectInviteAdapter.toJson(writer, customScalarAdapters, value)
                }
            }

        }

        /**
         * Same dispatch as ProjectInviteUnionAdapter, for projectRights elements: ProjectRight
         * goes to ProjectRightAdapter and any other typename goes to OtherProjectRightAdapter.
         */
        private object ProjectRightUnionAdapter : Adapter<InviteToProjectMutation.Data.InviteToProject.ProjectRight2> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data.InviteToProject.ProjectRight2 {
                return when (val __typename = reader.readTypename()) {
                    "ProjectRight" -> ProjectRightAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                    else -> OtherProjectRightAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                }
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ProjectRight2) {
                when (value) {
                    is InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight -> ProjectRightAdapter.toJson(writer, customScalarAdapters, value)
                    is InviteToProjectMutation.Data.InviteToProject.OtherProjectRight -> OtherProjectRightAdapter.toJson(writer, customScalarAdapters, value)
                }
            }

        }

        /**
         * Same dispatch for errors elements: the typename Error goes to ErrorAdapter and every
         * other one goes to OtherErrorAdapter, so an error entry of another type is still read as
         * an OtherError.
         */
        private object InviteErrorUnionAdapter : Adapter<InviteToProjectMutation.Data.InviteToProject.Error> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data.InviteToProject.Error {
                return when (val __typename = reader.readTypename()) {
                    "Error" -> ErrorAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                    else -> OtherErrorAdapter.fromJsonWithTypename(reader, customScalarAdapters, __typename)
                }
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.Error) {
                when (value) {
                    is InviteToProjectMutation.Data.InviteToProject.ErrorError -> ErrorAdapter.toJson(writer, customScalarAdapters, value)
                    is InviteToProjectMutation.Data.InviteToProject.OtherError -> OtherErrorAdapter.toJson(writer, customScalarAdapters, value)
                }
            }

        }

        /**
         * Reads and writes the full invite. Every field is required, and the required checks run
         * only after the loop over the object's keys ends.
         */
        object ProjectInviteAdapter {
            /**
             * For example, the key email yields index 2 and is stored in _email by branch 2;
             * reordering this list without renumbering the branches would store values in the
             * wrong fields.
             */
            private val responseNames: List<String> = listOf("__typename", "id", "email", "roleId", "inviterPersonId", "projectId")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.ProjectInviteProjectInvite {
                var _id: Int? = null
                var _email: String? = null
                var _roleId: Int? = null
                var _inviterPersonId: Int? = null
                var _projectId: Int? = null
                // Starts from the typename already read by the union adapter, so the required
                // check below passes even if selectName never returns 0 here.
                var __typename: String? = typename
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _inviterPersonId = IntAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // missingField throws, so past these checks the compiler treats every local as
                // non-null, and the constructor takes plain Int and String values. The checks run
                // in this order, so an object lacking both id and email reports id.
                if (__typename == null) missingField(reader, "__typename")
                if (_id == null) missingField(reader, "id")
                if (_email == null) missingField(reader, "email")
                if (_roleId == null) missingField(reader, "roleId")
                if (_inviterPersonId == null) missingField(reader, "inviterPersonId")
                if (_projectId == null) missingField(reader, "projectId")
                return InviteToProjectMutation.Data.InviteToProject.ProjectInviteProjectInvite(
                    id = _id,
                    email = _email,
                    roleId = _roleId,
                    inviterPersonId = _inviterPersonId,
                    projectId = _projectId,
                    __typename = __typename
                )
            }

            /**
             * Emits __typename first and then the fields in the same order as responseNames, so
             * output read back by fromJsonWithTypename reaches every branch.
             */
            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ProjectInviteProjectInvite) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("email")
                StringAdapter.toJson(writer, customScalarAdapters, value.email)
                writer.name("roleId")
                IntAdapter.toJson(writer, customScalarAdapters, value.roleId)
                writer.name("inviterPersonId")
                IntAdapter.toJson(writer, customScalarAdapters, value.inviterPersonId)
                writer.name("projectId")
                IntAdapter.toJson(writer, customScalarAdapters, value.projectId)
            }
        }

        /**
         * Fallback for invite elements whose typename is not ProjectInvite; the resulting value
         * keeps only __typename.
         */
        object OtherProjectInviteAdapter {
            private val responseNames: List<String> = listOf("__typename")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.OtherProjectInvite {
                var __typename: String? = typename
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> {
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        }
                        else -> break
                    }
                }
                if (__typename == null) missingField(reader, "__typename")
                return InviteToProjectMutation.Data.InviteToProject.OtherProjectInvite(
                    __typename = __typename
                )
            }

            /**
             * Writes only __typename, so no other fields of such an element appear in the output.
             */
            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.OtherProjectInvite) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
        }

        /**
         * Reads a project right. __typename, id, person_id, project_id and role_id are required,
         * while both timestamps and person may be missing or null.
         */
        object ProjectRightAdapter {
            /**
             * These keys are snake_case, unlike the camelCase invite keys, and must match the JSON
             * names exactly; for example, person_id is index 2 and project_id is index 3.
             */
            private val responseNames: List<String> = listOf("__typename", "id", "person_id", "project_id", "role_id", "created_at", "updated_at", "person")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight {
                var __typename: String? = typename
                var _id: Int? = null
                var _person_id: Int? = null
                var _project_id: Int? = null
                var _role_id: Int? = null
                var _created_at: Double? = null
                var _updated_at: Double? = null
                var _person: InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight.Person? = null
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _person_id = IntAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _project_id = IntAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _role_id = IntAdapter.fromJson(reader, customScalarAdapters)
                        // The timestamp is converted to a Double by the scalar adapter that
                        // TimestampAdapter.projectRightTimestampAdapter() returns, and nullable()
                        // keeps a JSON null from reaching that adapter.
                        5 -> _created_at = TimestampAdapter.projectRightTimestampAdapter().nullable().fromJson(reader, customScalarAdapters)
                        6 -> _updated_at = TimestampAdapter.projectRightTimestampAdapter().nullable().fromJson(reader, customScalarAdapters)
                        // The nested person is an object of its own, so obj() opens it and
                        // ProjectRightPersonAdapter reads its fields.
                        7 -> _person = ProjectRightPersonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Only the five required fields are checked; _created_at, _updated_at and _person
                // go to the constructor as they are, possibly null.
                if (__typename == null) missingField(reader, "__typename")
                if (_id == null) missingField(reader, "id")
                if (_person_id == null) missingField(reader, "person_id")
                if (_project_id == null) missingField(reader, "project_id")
                if (_role_id == null) missingField(reader, "role_id")
                return InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight(
                    __typename = __typename,
                    id = _id,
                    person_id = _person_id,
                    project_id = _project_id,
                    role_id = _role_id,
                    created_at = _created_at,
                    updated_at = _updated_at,
                    person = _person
                )
            }

            /**
             * Writes the timestamps through the same TimestampAdapter factory used for reading, so
             * reading and writing use one conversion for these fields.
             */
            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("person_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.person_id)
                writer.name("project_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
                writer.name("role_id")
                IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
                writer.name("created_at")
                TimestampAdapter.projectRightTimestampAdapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
                writer.name("updated_at")
                TimestampAdapter.projectRightTimestampAdapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                writer.name("person")
                ProjectRightPersonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.person)
            }

            /**
             * Reads the person inside a project right. It is not reached through a union, so it
             * gets no typename argument, and __typename must appear in the JSON itself.
             */
            private object ProjectRightPersonAdapter : Adapter<InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight.Person> {
                /**
                 * Mixes snake_case and camelCase keys, for example avatar_thumb at index 5 and
                 * userId at index 8, exactly as the JSON names them.
                 */
                private val responseNames: List<String> = listOf("__typename", "id", "lastname", "firstname", "email", "avatar_thumb", "team_id", "created_at", "userId")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight.Person {
                    var _id: Int? = null
                    // Starts null, unlike the adapters reached through a union, so the check below
                    // fails if the object has no __typename key.
                    var __typename: String? = null
                    var _lastname: String? = null
                    var _firstname: String? = null
                    var _email: String? = null
                    var _avatar_thumb: String? = null
                    var _team_id: Int? = null
                    var _created_at: Double? = null
                    var _userId: Int? = null
                    while (true) {
                        when (reader.selectName(responseNames)) {
                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                            // lastname, firstname, avatar_thumb, team_id and userId use the
                            // Nullable adapters and may be JSON null, while email uses
                            // StringAdapter and is required.
                            2 -> _lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> _firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            4 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
                            5 -> _avatar_thumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            6 -> _team_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                            // Person timestamps go through personTimestampAdapter(), which is a
                            // different factory from the one used for the project right's
                            // created_at.
                            7 -> _created_at = TimestampAdapter.personTimestampAdapter().nullable().fromJson(reader, customScalarAdapters)
                            8 -> _userId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }
                    // Only __typename, id and email are required; the optional fields stay null
                    // when their keys are missing.
                    if (__typename == null) missingField(reader, "__typename")
                    if (_id == null) missingField(reader, "id")
                    if (_email == null) missingField(reader, "email")
                    return InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight.Person(
                        __typename = __typename,
                        id = _id,
                        lastname = _lastname,
                        firstname = _firstname,
                        email = _email,
                        avatar_thumb = _avatar_thumb,
                        team_id = _team_id,
                        created_at = _created_at,
                        userId = _userId
                    )
                }

                /**
                 * Writes all nine keys, including those whose values are null, in the same order
                 * as responseNames.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ProjectRightProjectRight.Person) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    writer.name("id")
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name("lastname")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)
                    writer.name("firstname")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)
                    writer.name("email")
                    StringAdapter.toJson(writer, customScalarAdapters, value.email)
                    writer.name("avatar_thumb")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar_thumb)
                    writer.name("team_id")
                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.team_id)
                    writer.name("created_at")
                    TimestampAdapter.personTimestampAdapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
                    writer.name("userId")
                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.userId)
                }
            }
        }

        /**
         * Fallback for project rights whose __typename is not ProjectRight; the resulting value
         * keeps only the typename.
         */
        object OtherProjectRightAdapter {
            private val responseNames: List<String> = listOf("__typename")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.OtherProjectRight {
                // Seeded from the readTypename result in ProjectRightUnionAdapter; if a __typename
                // key is matched again, the value read there overwrites it.
                var __typename: String? = typename
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> {
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        }
                        else -> break
                    }
                }
                if (__typename == null) missingField(reader, "__typename")
                return InviteToProjectMutation.Data.InviteToProject.OtherProjectRight(
                    __typename = __typename
                )
            }

            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.OtherProjectRight) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
        }

        /**
         * Reads one error entry. Only __typename is required, and code and message may be null;
         * for example, {"__typename":"Error","message":"x"} gives code null and message x.
         */
        object ErrorAdapter {
            private val responseNames: List<String> = listOf("__typename", "code", "message")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.ErrorError {
                var __typename: String? = typename
                var _code: Int? = null
                var _message: String? = null
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // With NullableIntAdapter, a JSON null code is accepted and stored as
                        // null, the same result as an absent key.
                        1 -> _code = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                if (__typename == null) missingField(reader, "__typename")
                return InviteToProjectMutation.Data.InviteToProject.ErrorError(
                    __typename = __typename,
                    code = _code,
                    message = _message
                )
            }

            /**
             * Writes code and message even when they are null, so the written object always has
             * three keys.
             */
            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.ErrorError) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("code")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.code)
                writer.name("message")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            }
        }

        /**
         * Fallback for error entries whose typename is anything but Error. Only __typename is
         * kept, so a code or message on such an entry is not available through this type.
         */
        object OtherErrorAdapter {
            private val responseNames: List<String> = listOf("__typename")

            fun fromJsonWithTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): InviteToProjectMutation.Data.InviteToProject.OtherError {
                var __typename: String? = typename
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> {
                            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        }
                        else -> break
                    }
                }
                if (__typename == null) missingField(reader, "__typename")
                return InviteToProjectMutation.Data.InviteToProject.OtherError(
                    __typename = __typename
                )
            }

            /**
             * Writes just the typename, mirroring fromJsonWithTypename.
             */
            fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteToProjectMutation.Data.InviteToProject.OtherError) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            }
        }

    }
}
