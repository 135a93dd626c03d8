package ext

/**
 * A value that is either present ([SomeResult]) or absent ([NoneResult]).
 */
sealed class OptionalResult<out T>

data class SomeResult<out T>(val value: T) : OptionalResult<T>()

object NoneResult : OptionalResult<Nothing>()
