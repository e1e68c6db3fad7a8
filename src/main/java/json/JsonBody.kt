package json

/**
 * A request body written as an indented multi-line template, joined into one line: each line is
 * trimmed and the lines are joined by a space, so a GraphQL query placed between the quotes of a
 * JSON value carries no raw line break.
 */
fun String.toJsonBody(): String = lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
