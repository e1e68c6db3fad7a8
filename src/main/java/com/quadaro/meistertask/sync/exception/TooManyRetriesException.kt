/*
 * Exception whose message is optional and stays null when none is passed.
 */
package com.quadaro.meistertask.sync.exception

class TooManyRetriesException(
  message: String? = null
) : Exception(message)
