/*
 * Joins first and last name with one space; a null part prints "null".
 */
package person

fun Person2.formatName(): String = "$firstName $lastName"
