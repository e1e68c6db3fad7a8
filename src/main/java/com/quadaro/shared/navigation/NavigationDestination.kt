package com.quadaro.shared.navigation

import androidx.navigation.NamedNavArgument

/**
 * A navigation target: its route is the parent's route, the name, the required arguments as path
 * segments and the optional ones (with a default or nullable) as query parameters.
 */
interface NavigationDestination {
    val parent: NavigationDestination?
    val name: String
    val arguments: List<NamedNavArgument>

    val route: String
        get() = (parent?.route?.substringBefore("?")?.let { "$it/" } ?: "") + name +
            arguments.filterNot { it.isOptional }.joinToString("") { "/{${it.name}}" } +
            arguments.filter { it.isOptional }.mapIndexed { index, argument ->
                "${if (index == 0) "?" else "&"}${argument.name}={${argument.name}}"
            }.joinToString("")
}

private val NamedNavArgument.isOptional: Boolean
    get() = argument.isDefaultValuePresent || argument.isNullable

/**
 * Fills the destination's route with the given values; an optional argument given null is left
 * out, so its default applies.
 */
fun buildRoute(destination: NavigationDestination, vararg values: Pair<NamedNavArgument, Any?>): String {
    val given = values.associate { (argument, value) -> argument.name to value }
    val path = destination.arguments.filterNot { it.isOptional }.joinToString("") { "/${given[it.name]}" }
    val query = destination.arguments.filter { it.isOptional && given[it.name] != null }
        .mapIndexed { index, argument -> "${if (index == 0) "?" else "&"}${argument.name}=${given[argument.name]}" }
        .joinToString("")
    return (destination.parent?.route?.substringBefore("?")?.let { "$it/" } ?: "") + destination.name + path + query
}
