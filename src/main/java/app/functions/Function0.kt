package app.functions

/**
 * A function that takes 0 arguments.
 */
interface Function0<out R> : kotlin.Function<R> {
    /**
     * R is covariant, so a Function0<String> serves where Function0<Any> is expected.
     */
    operator fun invoke(): R
}
