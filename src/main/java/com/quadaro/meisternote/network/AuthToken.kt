/*
 * Wraps a token supplier, which AuthInterceptor invokes again on every request.
 */
package com.quadaro.meisternote.network

@JvmInline
value class AuthToken(
  val delegate: () -> String?,
)
