/*
 * Extension predicates on Role.Type that compare a role against specific role constants.
 */
package com.quadaro.shared.model.extensions

import com.quadaro.shared.model.Role

fun Role.Type.isAdmin(): Boolean = this == Role.Type.ADMIN

fun Role.Type.isGuest(): Boolean = this == Role.Type.GUEST

/**
 * True for either of two roles: COMMENTER by equality and READONLY by type check.
 */
fun Role.Type.isCommenterOrReadOnly(): Boolean =
    this == Role.Type.COMMENTER || this is Role.Type.READONLY
