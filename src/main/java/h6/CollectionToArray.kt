package h6

@PublishedApi
internal val EMPTY = arrayOfNulls<Any>(0)

/**
 * Returns a new `Array` of the given [Collection] with the same elements in the same order as this collection.
 */
@PublishedApi
internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // The empty result is one shared zero-length array, not a new instance per call.
    if (size == 0) return EMPTY
    val iter = collection.iterator()
    // The size can be stale if the collection changed, so the iterator has the final say.
    if (!iter.hasNext()) return EMPTY
    var index = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        result[index++] = iter.next()
        if (index >= result.size) {
            if (!iter.hasNext()) return result
            // Grow by about half while more elements remain
            val newSize = index.times(3).plus(1).ushr(1)
            if (newSize > index) {
                result = result.copyOf(newSize)
            } else if (index < Int.MAX_VALUE - 2) {
                // The cap is Int.MAX_VALUE - 2. Reaching it with elements still remaining throws
                // OutOfMemoryError.
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                throw OutOfMemoryError()
            }
        } else if (!iter.hasNext()) {
            return result.copyOf(index) // Trim to the number of elements read
        }
    }
}

/**
 * Returns an array containing all elements of the original collection.
 *
 * The returned array preserves the element order of the original collection.
 */
@PublishedApi
internal fun <T> collectionToArray(collection: Collection<*>, array: Array<T?>?): Array<T?> {
    // A null target array throws instead of being treated as absent.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // An empty collection still nulls slot 0, matching the toArray contract.
            array[0] = null
        }
        return array
    }
    val iter = collection.iterator()
    if (!iter.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var index = 0
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) {
        array
    } else {
        // The new array keeps the caller's component type, so the result can be cast to the
        // caller's element type.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T?>
    }
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[index++] = iter.next() as T
        if (index >= result.size) {
            if (!iter.hasNext()) return result
            // Grow by about half while more elements remain
            val newSize = index.times(3).plus(1).ushr(1)
            if (newSize > index) {
                result = result.copyOf(newSize)
            } else if (index < Int.MAX_VALUE - 2) {
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                throw OutOfMemoryError()
            }
        } else if (!iter.hasNext()) {
            // Only the caller's own array gets the null terminator. An allocated array is trimmed
            // to length instead.
            if (result === array) {
                array[index] = null // `toArray` contract: array[size] is set to null
                return array
            }
            return result.copyOf(index) // Trim to the number of elements read
        }
    }
}
