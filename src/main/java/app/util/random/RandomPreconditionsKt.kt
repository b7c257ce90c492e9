/*
 * Argument checks and bit helpers for random generation. Each range check throws
 * IllegalArgumentException, with a message showing the half-open range, unless until is greater
 * than from.
 */
package app.util.random

/**
 * 错误消息生成器，用于检查空范围生成错误。
 *
 * @param from 范围下限。
 * @param until 范围上限（排除）。
 *
 * @return Error 消息字符串。
 */
internal fun rangeErrorMessage(from: Any, until: Any): String = "Random range is empty: [$from, $until)."

internal fun checkRangeLong(from: Long, until: Long) {
    val comparison = until > from
    if (!comparison) {
        val message = rangeErrorMessage(from, until)
        throw IllegalArgumentException(message.toString())
    }
}

internal fun checkRangeInt(from: Int, until: Int) {
    val comparison = until > from
    if (!comparison) {
        val message = rangeErrorMessage(from, until)
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * A NaN bound makes the comparison false, so it throws too.
 */
internal fun checkRangeDouble(from: Double, until: Double) {
    val comparison = until > from
    if (!comparison) {
        val message = rangeErrorMessage(from, until)
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Index of the highest set bit: 8 gives 3, 1 gives 0, and 0 gives -1.
 */
internal fun floorLog2(value: Int) = 31 - Integer.numberOfLeadingZeros(value)

/**
 * -bitCount shr 31 is all ones for bitCount 1..32 and zero for 0; the mask is needed because ushr
 * by 32 shifts by 0 on the JVM and would return the whole value.
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int {
    // 取高 bitCount 位；bitCount 为 0 时结果为 0
    return (value ushr (32 - bitCount)) and (-bitCount shr 31)
}
