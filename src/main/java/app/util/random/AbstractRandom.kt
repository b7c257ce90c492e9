/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random by forwarding each call to
 * impl. impl is read on every call, so a subclass may return a different instance each time.
 */
package app.util.random

import kotlin.random.Random

/**
 * 一个抽象类来模拟 Java 的
 *  [java.util.Random] class 作为 [Random].
 */
abstract class AbstractRandom : Random() {

    abstract val impl: java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit int; for example, bitCount 8 shifts right by 24,
     * giving 0..255.
     */
    override fun nextBits(bitCount: Int): Int =
        takeUpperBits(impl.nextInt(), bitCount)

    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextBytes(array: ByteArray) = array.apply { impl.nextBytes(this) }!!
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
}
