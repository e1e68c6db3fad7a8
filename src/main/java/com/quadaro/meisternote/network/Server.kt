/*
 * Every field is a function, so its value is read only when invoked.
 */
package com.quadaro.meisternote.network

data class Server(
  val mn: () -> String,
  val mm: () -> String,
  val mt: () -> String,
  val isEditorViewOnly: () -> Boolean,
)
