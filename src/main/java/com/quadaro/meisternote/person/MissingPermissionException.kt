/*
 * Signals an obtained permission, possibly null, below the required one.
 */
package com.quadaro.meisternote.person

class MissingPermissionException(
    val required: Permission,
    val obtained: Permission?
) : Exception("User's `$obtained` permission is lower than required `$required`")
