package h6

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KMutableProperty1

/**
 * Reflection factory which creates reflection aware objects such as [KClass] and [KFunction] from Java objects.
 */
public open class ReflectionFactory {
    /**
     * Creates and returns a [KClass] object corresponding to the given JVM Class object.
     */
    public open fun createKotlinClass(javaClass: Class<*>): KClass<*> = ClassReference(javaClass)

    /**
     * Creates and returns a [KDeclarationContainer] object corresponding to the given JVM Class object.
     */
    public open fun createKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer =
        PackageReference(javaClass, moduleName)

    /**
     * Renders the reflection presentation of the given function, dropping the `kotlin.jvm.functions.` prefix.
     */
    public open fun renderFunctionToString(lambda: FunctionBase<*>): String {
        // Renders only the first directly declared generic interface. A class that declares none
        // throws ArrayIndexOutOfBoundsException.
        val genericInterfaces = lambda.javaClass.genericInterfaces
        val s = genericInterfaces[0].toString()
        // 21 is the length of "kotlin.jvm.functions.". For example,
        // "kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>" becomes
        // "Function1<java.lang.String, kotlin.Unit>".
        return if (s.startsWith("kotlin.jvm.functions.")) s.substring(21) else s
    }

    /**
     * Renders the reflection presentation of the given lambda.
     */
    public open fun renderLambdaToString(lambda: Lambda<*>): String = renderFunctionToString(lambda)

    /**
     * Creates and returns a [KFunction] object corresponding to the given function literal.
     */
    public open fun function(reference: FunctionReference): KFunction<*> = reference

    /**
     * Creates and returns a [KMutableProperty0] object corresponding to the given property reference.
     */
    public open fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> = reference

    /**
     * Creates and returns a [KMutableProperty1] object corresponding to the given property reference.
     */
    public open fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> = reference
}
