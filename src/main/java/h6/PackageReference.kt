/*
 * Equality and hashing use only jClass, so moduleName has no effect on either.
 */
package h6

/**
 * Wrapper class over runtime (JVM) packages.
 */
internal class PackageReference(
    override val jClass: Class<*>,
    moduleName: String
) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean =
        other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
