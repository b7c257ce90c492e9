package app.util.random

import java.util.Random

/**
 * Thread local implementation of [Random] that forward all calls to [java.util.Random].
 */
internal class ThreadSafeRandom : AbstractRandom() {

    /**
     * Each thread reads its own java.util.Random, created on that thread's first access.
     */
    override val impl: Random
        get() = implStorage.get()

    private val implStorage = ImplStorage()

    private class ImplStorage : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
