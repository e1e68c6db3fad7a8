package com.quadaro.meisternote.person

/**
 * Ordered permissions
 * (Ordinals are used in comparaison)
 */
public enum class Permission {
    /**
     * Declaration order is the rank, lowest first, so inserting or reordering entries changes
     * every comparison.
     */
    Restricted,
    Viewing,
    Commenting,
    Editing,
}
