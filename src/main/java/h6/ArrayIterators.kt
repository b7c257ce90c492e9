package h6

import kotlin.jvm.internal.ArrayIterator

/**
 * Returns an iterator over the elements of the given array.
 */
fun <T> arrayIterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
