/*
 * Wraps an Apollo JsonWriter so that uploads are pulled out of the JSON. Each Upload is stored
 * under the writer's current path and a null is written in its place. Every other call goes
 * straight through, returning this for chaining, except close and flush. Callers read valuesByPath
 * after writing.
 */
package jsonwriter

import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Passes every call through to wrappedWriter, except value(Upload), whose upload is kept in
 * valuesByPath instead of written.
 */
internal class RecordingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter {

  /**
   * Keyed by path string, so a second upload written at the same path replaces the first.
   */
  val valuesByPath = mutableMapOf<String, Upload>()

  override val path: String
    get() = wrappedWriter.path

  override fun nullValue() = apply { wrappedWriter.nullValue() }

  override fun value(value: Double) = apply { wrappedWriter.value(value) }

  override fun value(value: Int) = apply { wrappedWriter.value(value) }

  override fun value(value: Long) = apply { wrappedWriter.value(value) }

  override fun value(value: String) = apply { wrappedWriter.value(value) }

  // Records the value under the current path and writes null in its place.
  override fun value(value: Upload): JsonWriter {
    // The path is read before the null is written, so the key names the slot that the null fills.
    valuesByPath[wrappedWriter.path] = value
    wrappedWriter.nullValue()
    return this
  }

  override fun value(value: JsonNumber) = apply { wrappedWriter.value(value) }

  override fun endArray() = apply { wrappedWriter.endArray() }

  override fun beginArray() = apply { wrappedWriter.beginArray() }

  /**
   * close and flush return the wrapped writer's result rather than this.
   */
  override fun close() = wrappedWriter.close()

  override fun flush() = wrappedWriter.flush()

  override fun value(value: Boolean) = apply { wrappedWriter.value(value) }

  override fun endObject() = apply { wrappedWriter.endObject() }

  override fun beginObject() = apply { wrappedWriter.beginObject() }

  override fun name(name: String) = apply { wrappedWriter.name(name) }
}
