/*
 * Builds route patterns for the navigation destinations and fills them with values. Each Screen's
 * routeSchema starts with its parent's path, then adds required arguments as path segments and
 * optional or JSON arguments as query parameters. Each buildRoute passes argument-value pairs to
 * fillPlaceholders, which puts the values into that schema, drops the parts for absent nullable
 * arguments and rejects blank required ones.
 */
package com.quadaro.notes.navigation

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.shared.util.extensions.replaceFirst
import java.io.Serializable

sealed class Screen(val arguments: Array<NamedNavArgument>, private val parent: Screen? = null) {
    data object PageList : Screen(arrayOf(noteTokenArg)) {
        fun buildRoute(noteToken: String): String = fillPlaceholders(noteTokenArg to noteToken)
    }

    data object Editor : Screen(arrayOf(noteTokenArg, blockIdArg)) {
        fun buildRoute(noteToken: String, blockId: String? = null): String = fillPlaceholders(
            noteTokenArg to noteToken,
            blockIdArg to blockId
        )

        /**
         * Nested under Editor, so its schema is editor/{noteToken}/discussions?params={params};
         * the parent's query part, holding blockId, is cut off, so the blockId pair is ignored.
         */
        data object Discussions : Screen(arrayOf(paramsArg), Editor) {
            fun buildRoute(params: DiscussionsViewModel.Params): String = fillPlaceholders(
                noteTokenArg to params.noteToken,
                blockIdArg to null,
                paramsArg to params
            )
        }
    }

    /**
     * Lowercases the first letter of the class name, so PageList becomes pageList.
     */
    val route = this::class.simpleName!!.replaceFirstChar { it.lowercase() }

    // Parent path, then the required arguments as path segments and the optional ones as query parameters
    val routeSchema: String by lazy {
        (parent?.routeSchema?.substringBefore("?")?.let { "$it/" } ?: "") +
            arguments.groupBy {
                // Groups keep the order in which they first appear, so for Editor the required
                // noteToken group comes before the optional blockId group:
                // editor/{noteToken}?blockId={blockId}.
                it.isOptional
            }.map {
                it.value.buildPath()
            }.joinToString("", route)
    }

    /**
     * Only the optional argument at index 0 of its group gets '?', and later ones get '&';
     * required arguments become '/{name}' segments.
     */
    private fun List<NamedNavArgument>.buildPath() =
        mapIndexed { index, argument ->
            if (argument.isOptional) {
                "${if (index == 0) "?" else "&"}${argument.name}=${argument.placeholder}"
            } else {
                "/${argument.placeholder}"
            }
        }.joinToString("")
}

internal val blockIdArg = navArgument("blockId") {
    type = NavType.StringType
    nullable = true
}

internal val noteTokenArg = navArgument("noteToken") {
    type = NavType.StringType
    nullable = false
}

internal val paramsArg = navArgument("params") {
    type = JsonType(DiscussionsViewModel.Params::class.java)
    nullable = false
}

private val NamedNavArgument.placeholder: String
    get() = "{$name}"

/**
 * JSON arguments count as optional even when they are not nullable, which puts them in the query
 * string rather than a path segment.
 */
private val NamedNavArgument.isOptional: Boolean
    get() = argument.isNullable || argument.isDefaultValuePresent || argument.type is JsonType<*>

private fun Screen.fillPlaceholders(vararg values: Pair<NamedNavArgument, Any?>): String =
    StringBuilder().apply {
        append(routeSchema)
        // Pairs whose placeholder the schema lacks are skipped, like blockId for Discussions.
        values.toMap().filter {
            routeSchema.contains(it.key.placeholder)
        }.forEach { entry ->
            val value = if (entry.key.isJson) {
                (entry.key.argument.type as JsonType<Serializable>).serializeAsValue(
                    entry.value as Serializable
                )
            } else {
                entry.value?.toString()
            }
            // A required value that is null or blank fails with IllegalStateException.
            if (!entry.key.isOptional && (value == null || value.isBlank())) {
                error("Missing required argument ${entry.key.name}")
            } else if (entry.key.argument.isNullable && value == null) {
                // Drop the whole "name={name}" part, including the preceding separator
                replace(
                    indexOf(entry.key.name) - 1,
                    indexOf(entry.key.placeholder) + entry.key.placeholder.length,
                    ""
                )
            } else {
                replaceFirst(entry.key.placeholder, value)
            }
        }
    }.toString()

/**
 * The value of [argument] in these destination arguments, read through the argument's own type;
 * null when it is absent.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Bundle.readArgument(argument: NamedNavArgument): T? =
    argument.argument.type[this, argument.name] as T?
