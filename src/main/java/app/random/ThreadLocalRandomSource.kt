/*
 * Every call fetches the calling thread's ThreadLocalRandom afresh instead of holding one
 * instance, so no generator state is shared between threads and nothing is cached across calls.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : l6.a_2() {
    override fun getImpl(): Random = ThreadLocalRandom.current()
    override fun nextDouble(until: Double) = ThreadLocalRandom.current().nextDouble(until)
    override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
