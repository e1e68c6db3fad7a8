/*
 * Nullable permission checks. Null is read-only and cannot comment.
 */
package com.quadaro.notes.util.extensions

import com.quadaro.meisternote.person.Permission

fun Permission?.canComment(): Boolean = this == Permission.Editing || this == Permission.Commenting
fun Permission?.isReadOnly(): Boolean = this != Permission.Editing
