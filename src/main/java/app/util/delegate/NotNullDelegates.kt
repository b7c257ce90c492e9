/*
 * Factory for a delegate that throws when read before its first set.
 */
package app.util.delegate

object NotNullDelegates {

    fun <T : Any> notNull(): ReadWriteDelegate<Any?, T> {
        return NotNullVar<T>()
    }
}
