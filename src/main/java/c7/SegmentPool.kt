package c7

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 *
 * 缓存池的管理（你是否想起了享元模式）
 */
object SegmentPool {
    /** The maximum number of bytes to pool.  */
    const val MAX_SIZE = 64 * 1024 // 64 KiB

    /** Marks a bucket that is locked while [take] removes its head.  */
    @JvmField
    val EMPTY = Segment(ByteArray(0), 0, 0, false, false)

    /**
     * Rounds down to a power of two so a thread id can be masked into an index; 4 processors give
     * 7, so 4 buckets.
     */
    @JvmField
    val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    /* 数组里放的是 Segment 链表的头部，这样就可以用极低的开销复用 Segment */
    @JvmField
    val hashBuckets = Array(HASH_BUCKET_COUNT, { AtomicReference<Segment?>() })

    @JvmStatic
    fun recycle(segment: Segment) {
        /* 这个很好理解，就是用来确保重复使用这段内存的，其实就是不能有多个引用指向它 */
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val hashBucket = hashBucket()
        val oldSegment = hashBucket.get()
        if (oldSegment == EMPTY) return // Pool is being reset.
        val oldSize = oldSegment?.limit ?: 0
        // The head's limit holds the bucket's total bytes, so eight 8192-byte segments fill the 64
        // KiB cap.
        if (oldSize >= MAX_SIZE) return // Pool is full.
        segment.next = oldSegment
        segment.pos = 0
        segment.limit = oldSize + 8192 // one segment's size
        if (!hashBucket.compareAndSet(oldSegment, segment)) {
            segment.next = null // Lost the race; the segment is dropped.
        }

    }

    @JvmStatic
    fun take(): Segment {
        val hashBucket = hashBucket()

        // Swapping in EMPTY locks the bucket, so concurrent recycle and take calls on it back off.
        val first = hashBucket.getAndSet(EMPTY)
        /* Pool is being reset. */
        if (first == EMPTY) return Segment()
        /* No segment available; unlock the bucket. */
        if (first == null) {
            // Must unlock here, or the bucket stays EMPTY and never pools again.
            hashBucket.set(null)
            return Segment()
        }

        hashBucket.set(first.next)
        first.next = null
        // Clears the byte total this segment carried as bucket head.
        first.limit = 0
        return first
    }


    fun hashBucket(): AtomicReference<Segment?> {
        val thread = Thread.currentThread()
        // Thread id 13 with 8 buckets gives index 5.
        val index = (thread.id and (HASH_BUCKET_COUNT - 1L)).toInt() // Truncate the hash.
        return hashBuckets[index]
    }

}
