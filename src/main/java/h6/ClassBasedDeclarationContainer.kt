package h6

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container backed by a runtime class.
 */
internal interface ClassBasedDeclarationContainer : KDeclarationContainer {
    /**
     * Returns the runtime class of this container.
     */
    val jClass: Class<*>
}
