/*
 * Classifies a throwable as network-related when it is a DNS, timeout, connection or TLS failure,
 * or a Retrofit HTTP error, including their subclasses.
 */
package com.quadaro.shared.util.extensions

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

val Throwable.isNetwork: Boolean
    get() = (
        this is UnknownHostException
            || this is SocketTimeoutException
            || this is HttpException
            || this is ConnectException
            || this is SSLException
        )
