/*
 * Operator contract that lets an implementing object back a Kotlin var through by.
 */
package app.util.delegate

import kotlin.reflect.KProperty

interface ReadWriteDelegate<in T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
