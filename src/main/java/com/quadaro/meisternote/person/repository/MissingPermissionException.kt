/*
 * Thrown when a user's obtained permission is below the required one; both values appear in the
 * message.
 */
package com.quadaro.meisternote.person.repository

import com.quadaro.meisternote.person.Permission

class MissingPermissionException(val required: Permission, val obtained: Permission) :
        java.lang.IllegalArgumentException("User's `$obtained` permission is lower than required `$required`")
