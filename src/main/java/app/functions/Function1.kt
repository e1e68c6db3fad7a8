package app.functions

/**
 * A function that takes 1 argument.
 */
interface Function1<in P1, out R> : kotlin.Function<R> {
    /**
     * P1 is contravariant, so a Function1<Any, R> accepts String arguments.
     */
    operator fun invoke(p1: P1): R
}
