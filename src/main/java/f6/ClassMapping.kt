/*
 * Bridges KClass and Java Class. Both KClass getters read jClass through a cast to
 * ClassBasedDeclarationContainer, so a KClass of another implementation throws ClassCastException.
 * Class.kotlin goes through the factory in Reflection.
 */
package f6

import h6.ClassBasedDeclarationContainer
import h6.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
@JvmName("getJavaClass")
public val <T : Any> KClass<T>.java: Class<T> get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        // A non-primitive class is returned as is; a primitive maps by name to its wrapper, for
        // example int to Integer and void to Void.
        if (!jClass.isPrimitive) return jClass as Class<T>
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
        } as Class<T>
    }

@Suppress("UNCHECKED_CAST")
@JvmName("getKotlinClass")
public val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.createKotlinClass(this) as KClass<T>
