/*
 * Declares the element-wise reading side of structured decoding. A caller obtains an element index
 * or a collection size, then reads each element by descriptor and index as a primitive, a string,
 * an inline Decoder or a serializable value, optionally given a previous value. Only element
 * indexing and sequential mode have defaults, returning -1 and false.
 */
package serial.encoding

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface CompositeDecoder {
    /**
     * Without an override, every call returns -1 whatever the descriptor.
     */
    public fun decodeElementIndex(descriptor: SerialDescriptor): Int = -1

    public fun decodeSequentially(): Boolean = false

    public fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    public fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
    public fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
    public fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    public fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    public fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * Returns a Decoder for the inline element rather than a value.
     */
    public fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder

    /**
     * Decodes a marked-as-nullable value.
     */
    public fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T?

    /**
     * Decodes value of non-nullable element.
     */
    public fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T

    /**
     * Every implementation must supply a SerializersModule; there is no default.
     */
    public val serializersModule: SerializersModule

    public fun endStructure(descriptor: SerialDescriptor)
}
