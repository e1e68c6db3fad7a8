package jsonwriter

import q1.ProjectRightsFragment
import u1.JsonValue
import u1.JsonWriter

/**
 * Passes every call through to wrappedWriter, except writeValue, whose value is kept in
 * valuesByPath instead of written.
 */
internal class RecordingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter {

  val valuesByPath = mutableMapOf<String, ProjectRightsFragment>()

  override val path: String
    get() = wrappedWriter.path

  override fun writeNull() = apply { wrappedWriter.writeNull() }

  override fun writeDouble(value: Double) = apply { wrappedWriter.writeDouble(value) }

  override fun writeInt(value: Int) = apply { wrappedWriter.writeInt(value) }

  override fun writeLong(value: Long) = apply { wrappedWriter.writeLong(value) }

  override fun writeString(value: String) = apply { wrappedWriter.writeString(value) }

  // Records the value under the current path and writes null in its place.
  override fun writeValue(value: ProjectRightsFragment): JsonWriter {
    // The path is read before writing so the key names the slot this value fills. A second value
    // at the same path replaces the first.
    valuesByPath[wrappedWriter.path] = value
    // Null still gives a pending name its value, so the output stays well-formed JSON.
    wrappedWriter.writeNull()
    return this
  }

  override fun writeJsonValue(value: JsonValue) = apply { wrappedWriter.writeJsonValue(value) }

  override fun endArray() = apply { wrappedWriter.endArray() }

  override fun beginArray() = apply { wrappedWriter.beginArray() }

  override fun close() = wrappedWriter.close()

  override fun writeBoolean(value: Boolean) = apply { wrappedWriter.writeBoolean(value) }

  override fun endObject() = apply { wrappedWriter.endObject() }

  override fun beginObject() = apply { wrappedWriter.beginObject() }

  override fun writeName(name: String) = apply { wrappedWriter.writeName(name) }
}
