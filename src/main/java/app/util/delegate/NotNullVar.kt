/*
 * Property delegate holding a non-null value in a nullable field; reading it before any set throws
 * IllegalStateException naming the property.
 */
package app.util.delegate

import kotlin.reflect.KProperty

class NotNullVar<T : Any> : ReadWriteDelegate<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: error("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

}
