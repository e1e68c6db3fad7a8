/*
 * Decodes the JSON result of a session-owner query into nested Kotlin result objects, and encodes
 * those objects back to JSON. Each level of JSON object has its own private adapter, and every
 * adapter reads the same way. It asks the reader for the next known key, decodes that value with a
 * scalar or nested adapter, and stops once no known key is left. It then fails if a required key
 * never appeared. Writing emits every key in list order, with nulls included. Order items are
 * polymorphic: OrderItemAdapter reads __typename and hands the object to the project,
 * project-group or fallback decoder.
 */
package app.tasks.adapter

import app.tasks.ProjectListQuery.SessionOwner
import app.tasks.ProjectListQuery.SessionOwner.Session_owner as DashboardOrders
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated as OrdersConnection
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.PageInfo
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node as OrderNode
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.Item as OrderItem
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.OtherItem as UnknownItem
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem.ProjectGroupOrdersPaginated as ProjectGroupOrders
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem.ProjectGroupOrdersPaginated.ProjectGroupOrder as ProjectGroupOrder2
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem.ProjectGroupOrdersPaginated.ProjectGroupOrder.ProjectSummary
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem.ProjectGroupOrdersPaginated.ProjectGroupOrder.ProjectSummary.ProjectSummaryRight
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectGroupItem.ProjectGroupOrdersPaginated.ProjectGroupOrder.ProjectSummary.ProjectSummaryImage
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectItem
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectItem.ProjectItemRight
import app.tasks.ProjectListQuery.SessionOwner.Session_owner.DashboardOrdersPaginated.Node.ProjectItem.ProjectItemImage
import app.tasks.scalar.TimestampAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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
 * GraphQL adapter for [SessionOwner] and the dashboard orders of projects and project groups nested in it.
 */
object SessionOwnerAdapter : Adapter<SessionOwner> {
    /**
     * Reads the root object key by key, and only the session_owner key is kept. The method writes
     * no braces of its own; the nested adapters below get theirs by being wrapped in obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionOwner {
        // Stays null until the session_owner key is read. Because that key is decoded through a
        // non-nullable obj() adapter, the local can only still be null after the loop when the key
        // never appeared.
        var dashboardOrders: DashboardOrders? = null

        // The loop runs once per known key in the current object. selectName returns the position
        // of the next name in RESPONSE_NAMES. Any other result falls to the else branch and ends
        // the loop, so the loop ends when the object has no more matching keys.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() opens and closes the JSON object's braces around
                // DashboardOrdersAdapter.fromJson, so the nested loop only sees the keys inside
                // it. If session_owner appears twice, the second value replaces the first.
                0 -> dashboardOrders = DashboardOrdersAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField reports the absent key and never returns. That is why the constructor below
        // can take dashboardOrders as non-null. An empty root object ends the loop at once and
        // fails here.
        if (dashboardOrders == null) {
            missingField(reader, RESPONSE_NAMES[0])
        }

        return SessionOwner(
            session_owner = dashboardOrders
        )
    }

    /**
     * Writes the session_owner key and then lets the nested adapter write the value. The nested
     * adapter's braces come from obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionOwner) {
        writer.name(RESPONSE_NAMES[0])
        DashboardOrdersAdapter.obj().toJson(writer, customScalarAdapters, value.session_owner)
    }

    /**
     * Decodes the session_owner object. Its one field, dashboardOrdersPaginated, is optional: it
     * is left null both when the key is absent and when its value is JSON null. For that reason
     * this adapter has no missingField check.
     */
    private object DashboardOrdersAdapter : Adapter<DashboardOrders> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardOrders {
            var ordersConnection: OrdersConnection? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() wraps obj(), so a JSON null is caught before obj() tries to open
                    // object braces. A real object is then read by OrdersConnectionAdapter.
                    0 -> ordersConnection = OrdersConnectionAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return DashboardOrders(
                dashboardOrdersPaginated = ordersConnection
            )
        }

        /**
         * Always writes the key and emits JSON null when dashboardOrdersPaginated is null. Reading
         * that output back through fromJson gives null for the field again.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardOrders) {
            writer.name(RESPONSE_NAMES[0])
            OrdersConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dashboardOrdersPaginated)
        }

        /**
         * Decodes the paginated dashboard connection: a list of order nodes plus page info. nodes
         * is optional at two levels, the list itself and each entry in it, while pageInfo is
         * required.
         */
        private object OrdersConnectionAdapter : Adapter<OrdersConnection> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrdersConnection {
                var nodes: List<OrderNode?>? = null
                var pageInfo: PageInfo? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Read the adapter chain from the inside out: obj() handles each node
                        // object, nullable() lets an entry be JSON null, list() reads the array,
                        // and the outer nullable() lets the whole array be null. For example, an
                        // array holding null and one node object gives a two-element list whose
                        // first entry is null.
                        0 -> nodes = OrderNodeAdapter.obj().nullable().list().nullable()
                            .fromJson(reader, customScalarAdapters)

                        // pageInfo is not wrapped in nullable(), so a JSON null here is not turned
                        // into a Kotlin null. Only an absent key leaves the local null for the
                        // check below.
                        1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // The connection is rejected without pageInfo, but a missing nodes key is accepted
                // and passed on as null.
                if (pageInfo == null) {
                    missingField(reader, RESPONSE_NAMES[1])
                }

                return OrdersConnection(
                    nodes = nodes,
                    pageInfo = pageInfo
                )
            }

            /**
             * Writes nodes and then pageInfo, in RESPONSE_NAMES order. nodes is written even when
             * it is null.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: OrdersConnection
            ) {
                writer.name(RESPONSE_NAMES[0])
                // Uses the same adapter chain as the read side, so a list with null entries, or a
                // null list, is written back in the same shape.
                OrderNodeAdapter.obj().nullable().list().nullable().toJson(
                    writer,
                    customScalarAdapters,
                    value.nodes
                )
                writer.name(RESPONSE_NAMES[1])
                PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            }

            /**
             * Decodes one entry of the dashboard order list: its id, an optional sequence, a
             * string item_type, an int item_id and the polymorphic item object. Every field except
             * sequence is required.
             */
            private object OrderNodeAdapter : Adapter<OrderNode> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderNode {
                    // Each local starts as null so that the checks after the loop can tell an
                    // unseen key from a seen one. The non-null scalar adapters used in the loop
                    // never store null.
                    var id: Int? = null
                    var sequence: Double? = null
                    var itemType: String? = null
                    var itemId: Int? = null
                    var item: OrderItem? = null

                    while (true) {
                        // Branch numbers are positions in this adapter's RESPONSE_NAMES. For a key
                        // "item_id", selectName returns 3, so the value lands in itemId.
                        // Reordering that list without renumbering these branches would put values
                        // into the wrong fields.
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                            1 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                            2 -> itemType = StringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> itemId = IntAdapter.fromJson(reader, customScalarAdapters)
                            // item uses a non-nullable obj() adapter, so a JSON null for item is
                            // not turned into a Kotlin null. Only an absent key reaches the item
                            // check below.
                            4 -> item = OrderItemAdapter.obj().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // The checks run in key order and the first failure leaves the method, so an
                    // object missing both id and item reports id.
                    if (id == null) {
                        missingField(reader, RESPONSE_NAMES[0])
                    }

                    if (itemType == null) {
                        missingField(reader, RESPONSE_NAMES[2])
                    }

                    if (itemId == null) {
                        missingField(reader, RESPONSE_NAMES[3])
                    }

                    if (item == null) {
                        missingField(reader, RESPONSE_NAMES[4])
                    }

                    // Every required local here is non-null, because every failed check above
                    // leaves the method through missingField.
                    return OrderNode(
                        id = id,
                        sequence = sequence,
                        item_type = itemType,
                        item_id = itemId,
                        item = item
                    )
                }

                /**
                 * Writes all five keys in list order. sequence goes out as JSON null when absent,
                 * and item is written through obj(), so its braces surround whatever the typed
                 * encoder emits.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderNode) {
                    writer.name(RESPONSE_NAMES[0])
                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                    writer.name(RESPONSE_NAMES[1])
                    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                    writer.name(RESPONSE_NAMES[2])
                    StringAdapter.toJson(writer, customScalarAdapters, value.item_type)
                    writer.name(RESPONSE_NAMES[3])
                    IntAdapter.toJson(writer, customScalarAdapters, value.item_id)
                    writer.name(RESPONSE_NAMES[4])
                    OrderItemAdapter.obj().toJson(writer, customScalarAdapters, value.item)
                }

                /**
                 * Dispatches the polymorphic item field. Reading picks a decoder from the
                 * __typename string, and writing picks an encoder from the Kotlin type of the
                 * value. Project and ProjectGroup have their own decoders. Any other typename goes
                 * to UnknownItemAdapter, so such an item still decodes instead of failing.
                 */
                private object OrderItemAdapter : Adapter<OrderItem> {
                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItem {
                        // The concrete item adapter is chosen by __typename.
                        val typename = reader.readTypename()
                        // The match is an exact, case-sensitive string comparison, so "project" in
                        // lower case would take the fallback branch. The typename read above is
                        // passed into decodeTyped, which starts its __typename local from it.
                        return when (typename) {
                            "Project" -> ProjectItemAdapter.decodeTyped(reader, customScalarAdapters, typename)
                            "ProjectGroup" -> ProjectGroupItemAdapter.decodeTyped(reader, customScalarAdapters, typename)
                            else -> UnknownItemAdapter.decodeTyped(reader, customScalarAdapters, typename)
                        }
                    }

                    /**
                     * Writing relies on the runtime class of value. Each typed encoder writes
                     * __typename as its first key, so the type can be dispatched again when the
                     * JSON is read back.
                     */
                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderItem) {
                        when (value) {
                            is ProjectItem -> ProjectItemAdapter.encodeTyped(writer, customScalarAdapters, value)
                            is ProjectGroupItem -> ProjectGroupItemAdapter.encodeTyped(writer, customScalarAdapters, value)
                            is UnknownItem -> UnknownItemAdapter.encodeTyped(writer, customScalarAdapters, value)
                        }
                    }
                }

                /**
                 * Reads and writes the fields of an item whose typename is Project. It is not an
                 * Adapter itself: OrderItemAdapter calls decodeTyped after reading the typename
                 * and calls encodeTyped from its toJson. Both therefore run inside an object that
                 * obj() has already opened.
                 */
                object ProjectItemAdapter {
                    fun decodeTyped(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): ProjectItem {
                        // Seeded with the typename the dispatcher already read, so __typename is
                        // set even if the loop never meets that key. A __typename key met in the
                        // loop simply overwrites it.
                        var __typename: String? = typename
                        var id: Int? = null
                        var token: String? = null
                        var status: Int? = null
                        var shareMode: Int? = null
                        // updated_at is decoded by TimestampAdapter.adapter() and kept as a
                        // Double. Here it is required, unlike the nullable timestamps in the image
                        // object.
                        var updatedAt: Double? = null
                        var isRestricted: Boolean? = null
                        var teamId: Int? = null
                        var name: String? = null
                        var projectImage: ProjectItemImage? = null
                        var currentPersonProjectRight: ProjectItemRight? = null

                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                2 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                                3 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                                4 -> shareMode = IntAdapter.fromJson(reader, customScalarAdapters)
                                // The timestamp adapter is used without nullable(), so a project
                                // item must carry a non-null updated_at.
                                5 -> updatedAt = TimestampAdapter.adapter().fromJson(reader, customScalarAdapters)
                                6 -> isRestricted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                // team_id and name use the nullable scalar adapters and have no
                                // check below, so an absent key and a JSON null both leave them
                                // null.
                                7 -> teamId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // The image and the current person's right are optional objects.
                                // nullable() accepts JSON null, and the locals stay null when the
                                // keys are absent.
                                9 -> projectImage = ProjectItemImageAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)

                                10 -> currentPersonProjectRight = ProjectItemRightAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)

                                else -> break
                            }
                        }

                        // Seven fields are required here: __typename, id, token, status,
                        // share_mode, updated_at and isRestricted. If several are absent, the
                        // first in that order is the one reported. The other four may be null in
                        // the result.
                        if (__typename == null) {
                            missingField(reader, RESPONSE_NAMES[0])
                        }

                        if (id == null) {
                            missingField(reader, RESPONSE_NAMES[1])
                        }

                        if (token == null) {
                            missingField(reader, RESPONSE_NAMES[2])
                        }

                        if (status == null) {
                            missingField(reader, RESPONSE_NAMES[3])
                        }

                        if (shareMode == null) {
                            missingField(reader, RESPONSE_NAMES[4])
                        }

                        if (updatedAt == null) {
                            missingField(reader, RESPONSE_NAMES[5])
                        }

                        if (isRestricted == null) {
                            missingField(reader, RESPONSE_NAMES[6])
                        }

                        return ProjectItem(
                            __typename = __typename,
                            id = id,
                            token = token,
                            status = status,
                            share_mode = shareMode,
                            updated_at = updatedAt,
                            isRestricted = isRestricted,
                            team_id = teamId,
                            name = name,
                            project_image = projectImage,
                            current_person_project_right = currentPersonProjectRight
                        )
                    }

                    /**
                     * Writes all eleven keys in RESPONSE_NAMES order, starting with __typename.
                     * Nullable fields are written as JSON null rather than left out.
                     */
                    fun encodeTyped(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectItem) {
                        writer.name(RESPONSE_NAMES[0])
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name(RESPONSE_NAMES[1])
                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name(RESPONSE_NAMES[2])
                        StringAdapter.toJson(writer, customScalarAdapters, value.token)
                        writer.name(RESPONSE_NAMES[3])
                        IntAdapter.toJson(writer, customScalarAdapters, value.status)
                        writer.name(RESPONSE_NAMES[4])
                        IntAdapter.toJson(writer, customScalarAdapters, value.share_mode)
                        writer.name(RESPONSE_NAMES[5])
                        TimestampAdapter.adapter().toJson(writer, customScalarAdapters, value.updated_at)
                        writer.name(RESPONSE_NAMES[6])
                        BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
                        writer.name(RESPONSE_NAMES[7])
                        NullableIntAdapter.toJson(writer, customScalarAdapters, value.team_id)
                        writer.name(RESPONSE_NAMES[8])
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                        writer.name(RESPONSE_NAMES[9])
                        ProjectItemImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_image)
                        writer.name(RESPONSE_NAMES[10])
                        ProjectItemRightAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.current_person_project_right)
                    }

                    /**
                     * Decodes the project_image object of a project item. __typename, id and
                     * project_id are required; url, icon, color and both timestamps are optional.
                     */
                    private object ProjectItemImageAdapter : Adapter<ProjectItemImage> {
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectItemImage {
                            var __typename: String? = null
                            var id: Int? = null
                            var projectId: Int? = null
                            var url: String? = null
                            var icon: Int? = null
                            var color: String? = null
                            var createdAt: Double? = null
                            var updatedAt: Double? = null

                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                    2 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                                    3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    4 -> icon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                    5 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                    // Both timestamps here go through nullable(), unlike the
                                    // project's own updated_at, so an image without created_at or
                                    // updated_at is accepted.
                                    6 -> createdAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                                    7 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }

                            if (__typename == null) {
                                missingField(reader, RESPONSE_NAMES[0])
                            }

                            if (id == null) {
                                missingField(reader, RESPONSE_NAMES[1])
                            }

                            if (projectId == null) {
                                missingField(reader, RESPONSE_NAMES[2])
                            }

                            // The three required locals are non-null by this point, while the five
                            // optional ones pass through as they were read.
                            return ProjectItemImage(
                                __typename = __typename,
                                id = id,
                                project_id = projectId,
                                url = url,
                                icon = icon,
                                color = color,
                                created_at = createdAt,
                                updated_at = updatedAt
                            )
                        }

                        /**
                         * Writes all eight keys in list order, writing absent optional values as
                         * JSON null.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectItemImage) {
                            writer.name(RESPONSE_NAMES[0])
                            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                            writer.name(RESPONSE_NAMES[1])
                            IntAdapter.toJson(writer, customScalarAdapters, value.id)
                            writer.name(RESPONSE_NAMES[2])
                            IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
                            writer.name(RESPONSE_NAMES[3])
                            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
                            writer.name(RESPONSE_NAMES[4])
                            NullableIntAdapter.toJson(writer, customScalarAdapters, value.icon)
                            writer.name(RESPONSE_NAMES[5])
                            NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
                            writer.name(RESPONSE_NAMES[6])
                            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
                            writer.name(RESPONSE_NAMES[7])
                            TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                        }

                        /**
                         * These positions back the branch numbers of this adapter only. This
                         * private list shadows the RESPONSE_NAMES lists of the enclosing objects,
                         * so each adapter resolves its own list.
                         */
                        private val RESPONSE_NAMES = listOf(
                            "__typename", "id", "project_id", "url", "icon", "color", "created_at", "updated_at"
                        )
                    }

                    /**
                     * Decodes current_person_project_right, which holds just two required ints, id
                     * and role_id. If either one is missing, the object fails.
                     */
                    private object ProjectItemRightAdapter : Adapter<ProjectItemRight> {
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectItemRight {
                            var id: Int? = null
                            var roleId: Int? = null

                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                    1 -> roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }

                            if (id == null) {
                                missingField(reader, RESPONSE_NAMES[0])
                            }

                            if (roleId == null) {
                                missingField(reader, RESPONSE_NAMES[1])
                            }

                            return ProjectItemRight(
                                id = id,
                                role_id = roleId
                            )
                        }

                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectItemRight) {
                            writer.name(RESPONSE_NAMES[0])
                            IntAdapter.toJson(writer, customScalarAdapters, value.id)
                            writer.name(RESPONSE_NAMES[1])
                            IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
                        }

                        private val RESPONSE_NAMES = listOf("id", "role_id")
                    }

                    /**
                     * Eleven names, in the order that the branch numbers 0 to 10 in decodeTyped
                     * and the writes in encodeTyped expect.
                     */
                    private val RESPONSE_NAMES = listOf(
                        "__typename", "id", "token", "status", "share_mode", "updated_at", "isRestricted", "team_id",
                        "name", "project_image", "current_person_project_right"
                    )
                }

                /**
                 * Reads and writes an item whose typename is ProjectGroup: its id, an optional
                 * name and expanded flag, and an optional nested page of the group's project
                 * orders. Like ProjectItemAdapter, it is called from OrderItemAdapter inside an
                 * object that is already open.
                 */
                object ProjectGroupItemAdapter {
                    fun decodeTyped(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): ProjectGroupItem {
                        var __typename: String? = typename
                        var id: Int? = null
                        var name: String? = null
                        var expanded: Boolean? = null
                        var projectGroupOrders: ProjectGroupOrders? = null

                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                // expanded is a nullable boolean, so a group without that key, or
                                // with null, decodes with expanded as null rather than false.
                                3 -> expanded = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                                // The nested orders object is optional as a whole. When it is
                                // present, its own adapter decides how its nodes are read.
                                4 -> projectGroupOrders = ProjectGroupOrdersAdapter.obj().nullable()
                                    .fromJson(reader, customScalarAdapters)

                                else -> break
                            }
                        }

                        // Only __typename and id are required for a group. A group object that
                        // carries only those two keys decodes with name, expanded and the nested
                        // orders all null.
                        if (__typename == null) {
                            missingField(reader, RESPONSE_NAMES[0])
                        }

                        if (id == null) {
                            missingField(reader, RESPONSE_NAMES[1])
                        }

                        return ProjectGroupItem(
                            __typename = __typename,
                            id = id,
                            name = name,
                            expanded = expanded,
                            projectGroupOrdersPaginated = projectGroupOrders
                        )
                    }

                    /**
                     * Writes the five keys in list order. name, expanded and the nested orders are
                     * written as JSON null when absent.
                     */
                    fun encodeTyped(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectGroupItem) {
                        writer.name(RESPONSE_NAMES[0])
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                        writer.name(RESPONSE_NAMES[1])
                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                        writer.name(RESPONSE_NAMES[2])
                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                        writer.name(RESPONSE_NAMES[3])
                        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isOpen)
                        writer.name(RESPONSE_NAMES[4])
                        ProjectGroupOrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.projectGroupOrdersPaginated)
                    }

                    /**
                     * Decodes the group's orders connection. Unlike the dashboard connection, it
                     * reads only nodes and has no page info. Nothing in it is required, so an
                     * empty object gives nodes as null.
                     */
                    private object ProjectGroupOrdersAdapter : Adapter<ProjectGroupOrders> {
                        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectGroupOrders {
                            var nodes: List<ProjectGroupOrder2?>? = null

                            while (true) {
                                when (reader.selectName(RESPONSE_NAMES)) {
                                    // Uses the same nullable list of nullable objects as the
                                    // dashboard nodes: the array may be null, and so may each
                                    // entry.
                                    0 -> nodes =
                                        ProjectGroupOrderAdapter.obj().nullable().list().nullable()
                                            .fromJson(reader, customScalarAdapters)
                                    else -> break
                                }
                            }

                            return ProjectGroupOrders(
                                nodes = nodes
                            )
                        }

                        /**
                         * Writes nodes even when it is null, using the same adapter chain as the
                         * read side.
                         */
                        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectGroupOrders) {
                            writer.name(RESPONSE_NAMES[0])
                            ProjectGroupOrderAdapter.obj().nullable().list().nullable()
                                .toJson(writer, customScalarAdapters, value.nodes)
                        }

                        /**
                         * Decodes one order entry inside a group. It links a project id to the
                         * group id and carries an optional sequence, an optional timestamp and an
                         * optional embedded project summary.
                         */
                        private object ProjectGroupOrderAdapter : Adapter<ProjectGroupOrder2> {
                            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectGroupOrder2 {
                                var __typename: String? = null
                                var id: Int? = null
                                var projectId: Int? = null
                                var projectGroupId: Int? = null
                                var sequence: Double? = null
                                var updatedAt: Double? = null
                                var project: ProjectSummary? = null

                                while (true) {
                                    when (reader.selectName(RESPONSE_NAMES)) {
                                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                        2 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                                        3 -> projectGroupId = IntAdapter.fromJson(reader, customScalarAdapters)
                                        4 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                                        // This updated_at belongs to the order entry and is
                                        // optional, unlike the required updated_at inside the
                                        // project summary below.
                                        5 -> updatedAt = TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
                                        // The embedded project may be JSON null or absent.
                                        // project_id and project_group_id are still required
                                        // either way.
                                        6 -> project = ProjectSummaryAdapter.obj().nullable()
                                            .fromJson(reader, customScalarAdapters)

                                        else -> break
                                    }
                                }

                                // Four fields are required: __typename, id, project_id and
                                // project_group_id. They are checked in that order.
                                if (__typename == null) {
                                    missingField(reader, RESPONSE_NAMES[0])
                                }

                                if (id == null) {
                                    missingField(reader, RESPONSE_NAMES[1])
                                }

                                if (projectId == null) {
                                    missingField(reader, RESPONSE_NAMES[2])
                                }

                                if (projectGroupId == null) {
                                    missingField(reader, RESPONSE_NAMES[3])
                                }

                                return ProjectGroupOrder2(
                                    __typename = __typename,
                                    id = id,
                                    project_id = projectId,
                                    project_group_id = projectGroupId,
                                    sequence = sequence,
                                    updated_at = updatedAt,
                                    project = project
                                )
                            }

                            /**
                             * Writes the seven keys in list order. sequence, updated_at and
                             * project are written as JSON null when absent.
                             */
                            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectGroupOrder2) {
                                writer.name(RESPONSE_NAMES[0])
                                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                                writer.name(RESPONSE_NAMES[1])
                                IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                writer.name(RESPONSE_NAMES[2])
                                IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
                                writer.name(RESPONSE_NAMES[3])
                                IntAdapter.toJson(writer, customScalarAdapters, value.project_group_id)
                                writer.name(RESPONSE_NAMES[4])
                                NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
                                writer.name(RESPONSE_NAMES[5])
                                TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                                writer.name(RESPONSE_NAMES[6])
                                ProjectSummaryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project)
                            }

                            /**
                             * Decodes the project embedded in a group order. Its keys, required
                             * fields and nested image and right objects match the item decoded by
                             * ProjectItemAdapter, but it builds the separate ProjectSummary type
                             * through its own adapters. Editing one of the two project decoders
                             * therefore leaves the other unchanged.
                             */
                            private object ProjectSummaryAdapter : Adapter<ProjectSummary> {
                                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectSummary {
                                    // Here __typename starts as null rather than seeded, because
                                    // this object is not reached through typename dispatch. The
                                    // key must appear in the JSON, or the check below fails.
                                    var __typename: String? = null
                                    var id: Int? = null
                                    var token: String? = null
                                    var status: Int? = null
                                    var shareMode: Int? = null
                                    var updatedAt: Double? = null
                                    var isRestricted: Boolean? = null
                                    var teamId: Int? = null
                                    var name: String? = null
                                    var projectImage: ProjectSummaryImage? = null
                                    var currentPersonProjectRight: ProjectSummaryRight? = null

                                    while (true) {
                                        when (reader.selectName(RESPONSE_NAMES)) {
                                            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                            2 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                                            3 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
                                            4 -> shareMode = IntAdapter.fromJson(reader, customScalarAdapters)
                                            // The timestamp is read without nullable(), so a
                                            // summary needs a non-null updated_at.
                                            5 -> updatedAt = TimestampAdapter.adapter().fromJson(reader, customScalarAdapters)
                                            6 -> isRestricted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                                            7 -> teamId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                            8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                            9 -> projectImage = ProjectSummaryImageAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                            10 -> currentPersonProjectRight = ProjectSummaryRightAdapter.obj().nullable()
                                                .fromJson(reader, customScalarAdapters)

                                            else -> break
                                        }
                                    }

                                    // The same seven required fields as a project item, reported
                                    // in the same order.
                                    if (__typename == null) {
                                        missingField(reader, RESPONSE_NAMES[0])
                                    }

                                    if (id == null) {
                                        missingField(reader, RESPONSE_NAMES[1])
                                    }

                                    if (token == null) {
                                        missingField(reader, RESPONSE_NAMES[2])
                                    }

                                    if (status == null) {
                                        missingField(reader, RESPONSE_NAMES[3])
                                    }

                                    if (shareMode == null) {
                                        missingField(reader, RESPONSE_NAMES[4])
                                    }

                                    if (updatedAt == null) {
                                        missingField(reader, RESPONSE_NAMES[5])
                                    }

                                    if (isRestricted == null) {
                                        missingField(reader, RESPONSE_NAMES[6])
                                    }

                                    return ProjectSummary(
                                        __typename = __typename,
                                        id = id,
                                        token = token,
                                        status = status,
                                        share_mode = shareMode,
                                        updated_at = updatedAt,
                                        isRestricted = isRestricted,
                                        team_id = teamId,
                                        name = name,
                                        project_image = projectImage,
                                        current_person_project_right = currentPersonProjectRight
                                    )
                                }

                                /**
                                 * Writes all eleven keys in list order, with nulls included.
                                 */
                                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectSummary) {
                                    writer.name(RESPONSE_NAMES[0])
                                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                                    writer.name(RESPONSE_NAMES[1])
                                    IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                    writer.name(RESPONSE_NAMES[2])
                                    StringAdapter.toJson(writer, customScalarAdapters, value.token)
                                    writer.name(RESPONSE_NAMES[3])
                                    IntAdapter.toJson(writer, customScalarAdapters, value.status)
                                    writer.name(RESPONSE_NAMES[4])
                                    IntAdapter.toJson(writer, customScalarAdapters, value.share_mode)
                                    writer.name(RESPONSE_NAMES[5])
                                    TimestampAdapter.adapter().toJson(writer, customScalarAdapters, value.updated_at)
                                    writer.name(RESPONSE_NAMES[6])
                                    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRestricted)
                                    writer.name(RESPONSE_NAMES[7])
                                    NullableIntAdapter.toJson(writer, customScalarAdapters, value.team_id)
                                    writer.name(RESPONSE_NAMES[8])
                                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                                    writer.name(RESPONSE_NAMES[9])
                                    ProjectSummaryImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.project_image)
                                    writer.name(RESPONSE_NAMES[10])
                                    ProjectSummaryRightAdapter.obj().nullable()
                                        .toJson(writer, customScalarAdapters, value.current_person_project_right)
                                }

                                /**
                                 * Decodes the image of an embedded project summary, using the same
                                 * keys and required fields as the item image. __typename, id and
                                 * project_id are required, and the rest are optional.
                                 */
                                private object ProjectSummaryImageAdapter : Adapter<ProjectSummaryImage> {
                                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectSummaryImage {
                                        var __typename: String? = null
                                        var id: Int? = null
                                        var projectId: Int? = null
                                        var url: String? = null
                                        var icon: Int? = null
                                        var color: String? = null
                                        var createdAt: Double? = null
                                        var updatedAt: Double? = null

                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES)) {
                                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                2 -> projectId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                3 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                                4 -> icon = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                                                5 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                                                6 -> createdAt = TimestampAdapter.adapter().nullable()
                                                    .fromJson(reader, customScalarAdapters)

                                                7 -> updatedAt = TimestampAdapter.adapter().nullable()
                                                    .fromJson(reader, customScalarAdapters)

                                                else -> break
                                            }
                                        }

                                        if (__typename == null) {
                                            missingField(reader, RESPONSE_NAMES[0])
                                        }

                                        if (id == null) {
                                            missingField(reader, RESPONSE_NAMES[1])
                                        }

                                        if (projectId == null) {
                                            missingField(reader, RESPONSE_NAMES[2])
                                        }

                                        return ProjectSummaryImage(
                                            __typename = __typename,
                                            id = id,
                                            project_id = projectId,
                                            url = url,
                                            icon = icon,
                                            color = color,
                                            created_at = createdAt,
                                            updated_at = updatedAt
                                        )
                                    }

                                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectSummaryImage) {
                                        writer.name(RESPONSE_NAMES[0])
                                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                                        writer.name(RESPONSE_NAMES[1])
                                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                        writer.name(RESPONSE_NAMES[2])
                                        IntAdapter.toJson(writer, customScalarAdapters, value.project_id)
                                        writer.name(RESPONSE_NAMES[3])
                                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
                                        writer.name(RESPONSE_NAMES[4])
                                        NullableIntAdapter.toJson(writer, customScalarAdapters, value.icon)
                                        writer.name(RESPONSE_NAMES[5])
                                        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
                                        writer.name(RESPONSE_NAMES[6])
                                        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.created_at)
                                        writer.name(RESPONSE_NAMES[7])
                                        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters, value.updated_at)
                                    }

                                    private val RESPONSE_NAMES = listOf(
                                        "__typename", "id", "project_id", "url", "icon", "color", "created_at", "updated_at"
                                    )
                                }

                                /**
                                 * Holds the summary's current person right. Both ids are required,
                                 * as they are for the item's right object.
                                 */
                                private object ProjectSummaryRightAdapter : Adapter<ProjectSummaryRight> {
                                    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProjectSummaryRight {
                                        var id: Int? = null
                                        var roleId: Int? = null

                                        while (true) {
                                            when (reader.selectName(RESPONSE_NAMES)) {
                                                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                                                1 -> roleId = IntAdapter.fromJson(reader, customScalarAdapters)
                                                else -> break
                                            }
                                        }

                                        if (id == null) {
                                            missingField(reader, RESPONSE_NAMES[0])
                                        }

                                        if (roleId == null) {
                                            missingField(reader, RESPONSE_NAMES[1])
                                        }

                                        return ProjectSummaryRight(
                                            id = id,
                                            role_id = roleId
                                        )
                                    }

                                    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProjectSummaryRight) {
                                        writer.name(RESPONSE_NAMES[0])
                                        IntAdapter.toJson(writer, customScalarAdapters, value.id)
                                        writer.name(RESPONSE_NAMES[1])
                                        IntAdapter.toJson(writer, customScalarAdapters, value.role_id)
                                    }

                                    private val RESPONSE_NAMES = listOf("id", "role_id")
                                }

                                /**
                                 * The same eleven names in the same order as the project item
                                 * list, matching the branch numbers in the summary loop.
                                 */
                                private val RESPONSE_NAMES = listOf(
                                    "__typename", "id", "token", "status", "share_mode", "updated_at", "isRestricted",
                                    "team_id", "name", "project_image", "current_person_project_right"
                                )
                            }

                            /**
                             * Seven names backing branches 0 to 6 of the group order loop and its
                             * seven writes.
                             */
                            private val RESPONSE_NAMES = listOf(
                                "__typename", "id", "project_id", "project_group_id", "sequence", "updated_at", "project"
                            )
                        }

                        /**
                         * Only nodes is read from the group's orders object.
                         */
                        private val RESPONSE_NAMES = listOf("nodes")
                    }

                    /**
                     * Five names backing branches 0 to 4 of the group decoder and its five writes.
                     */
                    private val RESPONSE_NAMES = listOf(
                        "__typename", "id", "name", "expanded", "projectGroupOrdersPaginated"
                    )
                }

                /**
                 * Fallback for an item whose typename matches neither dispatch branch. It keeps
                 * only the typename, so no other field of such an item reaches the result, and
                 * encodeTyped writes back only __typename.
                 */
                object UnknownItemAdapter {
                    fun decodeTyped(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, typename: String): UnknownItem {
                        // Seeded from the dispatcher like the other typed decoders, so the result
                        // carries the typename that routed it here unless a __typename key in the
                        // loop replaces it.
                        var __typename: String? = typename

                        while (true) {
                            when (reader.selectName(RESPONSE_NAMES)) {
                                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                                else -> break
                            }
                        }

                        if (__typename == null) {
                            missingField(reader, RESPONSE_NAMES[0])
                        }

                        return UnknownItem(
                            __typename = __typename
                        )
                    }

                    fun encodeTyped(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnknownItem) {
                        writer.name(RESPONSE_NAMES[0])
                        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                    }

                    private val RESPONSE_NAMES = listOf("__typename")
                }

                /**
                 * Branch numbers 0 to 4 in the node loop index this list. It is separate from the
                 * lists of the item adapters nested above, which also start at index 0 but hold
                 * different names.
                 */
                private val RESPONSE_NAMES = listOf("id", "sequence", "item_type", "item_id", "item")
            }

            /**
             * Decodes the cursor data of the dashboard connection. endCursor is optional and may
             * be null; hasNextPage is required.
             */
            private object PageInfoAdapter : Adapter<PageInfo> {
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
                    var endCursor: String? = null
                    var hasNextPage: Boolean? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            // endCursor uses the nullable string adapter, so JSON null and an
                            // absent key both give null.
                            0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // A page info object with only endCursor fails here. One with only hasNextPage
                    // decodes with endCursor as null.
                    if (hasNextPage == null) {
                        missingField(reader, RESPONSE_NAMES[1])
                    }

                    return PageInfo(
                        endCursor = endCursor,
                        hasNextPage = hasNextPage
                    )
                }

                /**
                 * Writes both keys, with endCursor as JSON null when absent.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
                    writer.name(RESPONSE_NAMES[0])
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
                    writer.name(RESPONSE_NAMES[1])
                    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
                }

                private val RESPONSE_NAMES = listOf("endCursor", "hasNextPage")
            }

            /**
             * nodes is position 0 and pageInfo position 1, both for this connection's loop and for
             * its writes.
             */
            private val RESPONSE_NAMES = listOf("nodes", "pageInfo")
        }

        /**
         * The one name read by DashboardOrdersAdapter, at position 0.
         */
        private val RESPONSE_NAMES = listOf("dashboardOrdersPaginated")
    }

    /**
     * The one name read by the root adapter; missingField reports it when it is absent.
     */
    private val RESPONSE_NAMES = listOf("session_owner")
}
