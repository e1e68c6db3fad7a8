/*
 * Declares value-level reading: single primitive and string reads, null handling, enum reads
 * returning an Int, inline decoding, and entry into structures, which returns a CompositeDecoder.
 */
package serial.encoding

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface Decoder {
    public fun decodeBoolean(): Boolean
    public fun decodeByte(): Byte
    public fun decodeShort(): Short
    public fun decodeInt(): Int
    public fun decodeLong(): Long
    public fun decodeFloat(): Float
    public fun decodeDouble(): Double
    public fun decodeChar(): Char
    public fun decodeString(): String

    public fun decodeInline(descriptor: SerialDescriptor): Decoder

    public fun decodeNotNullMark(): Boolean

    /**
     * Decodes the `null` value for the type being deserialized.
     *
     * @return the `null` value.
     */
    public fun decodeNull(): Nothing?

    public fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    /**
     * Element-wise reading of the structure happens on the returned CompositeDecoder.
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder
    /**
     * The default hands this decoder to the deserializer, which drives the reads.
     */
    public fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T = deserializer.deserialize(this)
}
