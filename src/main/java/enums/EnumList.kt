package enums

/**
 * A read-only list of the entries of an enum type.
 */
interface EnumList<E: Enum<E>> : kotlin.collections.List<E>
