/*
 * Joins list elements into a string between a prefix and a postfix. It stops after limit elements
 * and then appends the truncated marker. Each element is rendered by the transform if one is
 * given, otherwise by type.
 */
package app.text

private fun <T> Appendable.appendElement(
    element: T,
    transform: ((T) -> CharSequence)?,
) {
    when {
        transform != null -> append(transform(element))
        // A null element also matches here, and Appendable.append(null) writes "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?,
): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator is written before the limit check, so a cut list ends with a separator
        // before the marker: listOf("a","b","c") with limit 2 gives "a, b, ...".
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else {
            break
        }
    }
    // This is true only when the loop broke past the limit; an empty list with limit 0 has count 0
    // and gets no marker.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): String =
    joinTo(
        StringBuilder(),
        separator,
        prefix,
        postfix,
        limit,
        truncated,
        transform,
    ).toString()
