package com.quadaro.meisternote.person.repository

import com.quadaro.meisternote.person.MissingPermissionException
import com.quadaro.meisternote.person.Permission

/**
 * Permissions rank by declaration order; a missing permission never suffices.
 */
object PermissionChecker {
    fun checkPermission(required: Permission, obtained: Permission?) {
        if (obtained == null || obtained < required) throw MissingPermissionException(required, obtained)
    }
}
