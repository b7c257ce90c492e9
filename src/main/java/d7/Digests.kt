/*
 * Wraps a JDK MessageDigest as a Digest; getInstance throws for an unknown algorithm name.
 */
package d7

import java.security.MessageDigest

internal fun newDigest(algorithm: String): Digest {
  val messageDigest = MessageDigest.getInstance(algorithm)
  return object : Digest {
    override fun digest() = messageDigest.digest()

    override fun update(input: ByteArray, offset: Int, len: Int) =
        messageDigest.update(input, offset, len)
  }
}
