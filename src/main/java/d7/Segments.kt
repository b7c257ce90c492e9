/*
 * Finds which segment of an okio SegmentedByteString holds a given byte position.
 */
package d7

import okio.SegmentedByteString

fun SegmentedByteString.segment(pos: Int): Int {
  // Directory entries are running end offsets; with segment sizes 3 and 5, pos 2 finds 3 at index
  // 0, and pos 3 misses 4 and inverts to segment 1.
  val i = directory.binarySearch(pos + 1, 0, segments.size)
  return if (i >= 0) i else i.inv()
}

fun IntArray.binarySearch(value: Int, fromIndex: Int, toIndex: Int): Int {
  var left = fromIndex
  var right = toIndex - 1
  while (left <= right) {
    val mid = (left + right).ushr(1)
    val midVal = get(mid)
    when {
      midVal < value -> left = mid + 1
      midVal > value -> right = mid - 1
      else -> return mid
    }
  }
  return left.inv()
}
