/*
 * Tells whether a navigation argument carries a JSON value through JsonType.
 */
package com.quadaro.notes.navigation

import androidx.navigation.NamedNavArgument

val NamedNavArgument.isJson: Boolean
    get() = argument.type is JsonType<*>
