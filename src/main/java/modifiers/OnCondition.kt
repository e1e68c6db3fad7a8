package modifiers

import androidx.compose.ui.Modifier

/**
 * Chains [block] onto this modifier only when [condition] holds; otherwise returns it unchanged.
 */
fun Modifier.onCondition(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) block() else this
