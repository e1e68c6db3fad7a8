/*
 * Exception with no message or cause, recognised only by its type.
 */
package com.quadaro.meistertask.sync.exception

class BadGatewayException : Exception()
