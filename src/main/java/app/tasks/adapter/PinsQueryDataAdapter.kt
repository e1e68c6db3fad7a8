/*
 * Converts the PinsQuery JSON response to and from the PinsQuery.Data tree, using one nested
 * adapter object per level: the data root, the paginated connection, each pin node and the page
 * info. Each fromJson reads fields in whatever order the reader yields them and collects them in
 * local variables. It stops at the first selection outside its branches, then checks the required
 * fields before building the object. Each toJson writes name/value pairs in a fixed order and
 * hands nested objects to the inner adapters through obj(), so the caller must already have opened
 * the enclosing JSON object.
 */
package app.tasks.adapter

import app.tasks.scalar.TimestampAdapter
import app.tasks.PinsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PinsQueryDataAdapter : Adapter<PinsQuery.Data> {
  /**
   * selectName returns a position in this list, and the when branches match on those numbers, so
   * reordering or inserting a name means renumbering the branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "pinsPaginated")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinsQuery.Data {
    var typename: String? = null
    var pinsPaginated: PinsQuery.Data.PinsPaginated? = null
    // Fields may arrive in any order, and a field absent from the response leaves its variable
    // null; for example {"pinsPaginated": null, "__typename": "Query"} sets typename and leaves
    // pinsPaginated null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> pinsPaginated =
            PinsConnectionAdapter.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required at this level; a missing or null pinsPaginated is accepted.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return PinsQuery.Data(typename, pinsPaginated)
  }

  /**
   * pinsPaginated is written even when it is null, as an explicit JSON null through the nullable
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PinsQuery.Data) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("pinsPaginated")
    PinsConnectionAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.pinsPaginated)
  }

  /**
   * Reads the connection object: nodes is optional and may hold null entries, while pageInfo is
   * required.
   */
  private object PinsConnectionAdapter : Adapter<PinsQuery.Data.PinsPaginated> {
    private val RESPONSE_NAMES: List<String> = listOf<String>("nodes", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinsQuery.Data.PinsPaginated {
      var nodes: List<PinsQuery.Data.PinsPaginated.Node?>? = null
      var pageInfo: PinsQuery.Data.PinsPaginated.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read the adapter chain from the inside out: each node object may be null, the list
          // holds such entries, and the whole list may be null; for example "nodes": [ {...}, null
          // ] yields a two-element list whose second entry is null.
          0 -> nodes =
              PinNodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Unlike nodes, pageInfo has no nullable() wrapper, and the check after the loop rejects
          // a response that lacks it.
          1 -> pageInfo =
              PinsPageInfoAdapter.obj().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      if (pageInfo == null) {
        missingField(reader, "pageInfo")
      }
      return PinsQuery.Data.PinsPaginated(nodes, pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PinsQuery.Data.PinsPaginated) {
      writer.name("nodes")
      PinNodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
      writer.name("pageInfo")
      PinsPageInfoAdapter.obj().toJson(writer, customScalarAdapters,
          value.pageInfo)
    }

    /**
     * Maps one pin: only __typename, id and name are required, and every other field stays null
     * when it is absent or null.
     */
    private object PinNodeAdapter : Adapter<PinsQuery.Data.PinsPaginated.Node> {
      private val RESPONSE_NAMES: List<String> = listOf<String>(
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

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PinsQuery.Data.PinsPaginated.Node {
        var typename: String? = null
        var id: Int? = null
        var isFocusPin: Boolean? = null
        var sequence: Double? = null
        var name: String? = null
        var color: String? = null
        var personId: Int? = null
        var createdAt: Double? = null
        var updatedAt: Double? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
            2 -> isFocusPin = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            3 -> sequence = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
            4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            5 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            6 -> personId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // Both timestamp fields go through the custom scalar adapter from TimestampAdapter,
            // wrapped so that a JSON null yields null.
            7 -> createdAt =
                TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
            8 -> updatedAt =
                TimestampAdapter.adapter().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if (typename == null) {
          missingField(reader, "__typename")
        }
        if (id == null) {
          missingField(reader, "id")
        }
        // This non-null Int assignment compiles only because missingField never returns normally,
        // so reaching this line proves that id was present.
        val backingId: Int = id
        if (name == null) {
          missingField(reader, "name")
        }
        return PinsQuery.Data.PinsPaginated.Node(typename, backingId, isFocusPin, sequence,
            name, color, personId, createdAt, updatedAt)
      }

      /**
       * Writes all nine fields in the order of RESPONSE_NAMES and emits null optional fields as
       * explicit nulls, so every key is written back.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
          value: PinsQuery.Data.PinsPaginated.Node) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("is_focus_pin")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_focus_pin)
        writer.name("sequence")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sequence)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("color")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
        writer.name("person_id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.person_id)
        writer.name("created_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.created_at)
        writer.name("updated_at")
        TimestampAdapter.adapter().nullable().toJson(writer, customScalarAdapters,
            value.updated_at)
      }
    }

    /**
     * Maps the paging state: __typename and hasNextPage are required, and endCursor may be absent
     * or null.
     */
    private object PinsPageInfoAdapter : Adapter<PinsQuery.Data.PinsPaginated.PageInfo> {
      private val RESPONSE_NAMES: List<String> = listOf<String>("__typename", "hasNextPage",
          "endCursor")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PinsQuery.Data.PinsPaginated.PageInfo {
        var typename: String? = null
        var hasNextPage: Boolean? = null
        var endCursor: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if (typename == null) {
          missingField(reader, "__typename")
        }
        if (hasNextPage == null) {
          missingField(reader, "hasNextPage")
        }
        return PinsQuery.Data.PinsPaginated.PageInfo(typename, hasNextPage, endCursor)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
          value: PinsQuery.Data.PinsPaginated.PageInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        writer.name("endCursor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      }
    }
  }
}
