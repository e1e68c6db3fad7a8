package com.quadaro.meisternote.person.repository

import com.quadaro.meisternote.person.MissingPermissionException
import com.quadaro.meisternote.person.Permission

/**
 * Throws unless obtained ranks at least as high as required. A null value always fails, even when
 * Restricted is required.
 */
internal fun checkPermission(required: Permission, obtained: Permission?) {
    if (obtained == null) {
        throw MissingPermissionException(required, obtained)
    } else if (obtained < required) {
        throw MissingPermissionException(required, obtained)
    }
}
