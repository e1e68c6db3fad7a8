/*
 * A revision of Long.MAX_VALUE marks a local change, and any other revision marks a remote one.
 */
package com.quadaro.meisternote.db

fun List<NoteChangeEntity>.filterLocalChanges(): List<NoteChangeEntity> = filter { local -> !local.isRemote() }

fun NoteChangeEntity.isRemote(): Boolean = revisionId != Long.MAX_VALUE
