/*
 * Exception with a fixed message for a user at the basic note limit.
 */
package com.quadaro.meisternote.person.repository

class NoteLimitIsReachedException : Exception("User has reached basic user note limit")
