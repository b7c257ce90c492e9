package app.util.random

/**
 * 从给定的高位和低位比特组合 [Double].
 *
 * @param highBits 高26位比特。
 * @param lowBits 低27位比特。
 * @return [0, 1)范围内的浮点数。
 */
internal fun bitsToDouble(highBits: Int, lowBits: Int): Double =
    ((highBits.toLong() shl 27) + lowBits) / (1L shl 53).toDouble()
