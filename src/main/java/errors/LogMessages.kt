package errors

/** One log line for an exception: its class and its message, e.g. "ApolloNetworkException: timeout". */
fun Throwable.toLogMessage(): String = "${javaClass.simpleName}: $message"
