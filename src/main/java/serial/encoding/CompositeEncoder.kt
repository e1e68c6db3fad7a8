/*
 * Declares element-wise writing of structured values. Each call writes one element of the
 * structure a SerialDescriptor describes, at a given index, with typed methods for primitives,
 * strings, inline elements and nested serializable values, and endStructure finishes the
 * structure.
 */
package serial.encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

public interface CompositeEncoder {

    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    public fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    public fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    /**
     * Returns an Encoder for the inline element instead of writing a value itself.
     */
    public fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder

    public fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    /**
     * Encodes a value that can be `null`.
     */

    public fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T?>,
        value: T?,
    )

    /**
     * The T & Any bound rules out null, which goes through the nullable variant instead.
     */
    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T>,
        value: T & Any,
    )

    public fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    public fun endStructure(descriptor: SerialDescriptor)

    /**
     * Defaults to true, so elements holding default values are written unless an implementation
     * overrides it.
     */
    public fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true
}
