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

public object Reflection {
    /**
     * Always empty here.
     */
    @JvmField
    val kClassCache: Array<KClass<*>> = emptyArray()

    /**
     * Loads and returns the instance of [ReflectionFactory] called `kotlin.reflect.jvm.internal.ReflectionFactoryImpl`,
     * or a plain [ReflectionFactory] if it cannot be loaded.
     */
    @JvmField
    val factory: ReflectionFactory = loadFactory() ?: ReflectionFactory()

    private fun loadFactory(): ReflectionFactory? {
        try {
            // Only these four exceptions trigger the plain fallback. Any other failure while
            // loading propagates from object initialization.
            return Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactory
        } catch (e: ClassCastException) {
        } catch (e: ClassNotFoundException) {
        } catch (e: InstantiationException) {
        } catch (e: IllegalAccessException) {}

        return null
    }

    /**
     * Creates and returns a [KFunction] object corresponding to the given function literal.
     */
    @JvmStatic
    public fun function(reference: FunctionReference): KFunction<*> =
        factory.function(reference)

    /**
     * Creates and returns a [KClass] object corresponding to the given JVM Class object.
     */
    @JvmStatic
    public fun createKotlinClass(jClass: Class<*>): KClass<*> =
        factory.createKotlinClass(jClass)

    /**
     * Creates and returns a [KDeclarationContainer] object corresponding to the given JVM Class object.
     */
    @JvmStatic
    public fun createKotlinPackage(jClass: Class<*>): KDeclarationContainer =
        factory.createKotlinPackage(jClass, "")

    /**
     * Creates and returns a [KMutableProperty0] object corresponding to the given property reference.
     */
    @JvmStatic
    public fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> =
        factory.mutableProperty0(reference)

    /**
     * Creates and returns a [KMutableProperty1] object corresponding to the given property reference.
     */
    @JvmStatic
    public fun mutableProperty1(reference: MutablePropertyReference1): KMutableProperty1<*, *> =
        factory.mutableProperty1(reference)

    /**
     * Renders the reflection presentation of the given function.
     */
    @JvmStatic
    public fun renderFunctionToString(f: FunctionBase<*>): String = factory.renderFunctionToString(f)

    /**
     * Renders the reflection presentation of the given lambda.
     */
    @JvmStatic
    public fun renderLambdaToString(lambda: Lambda<*>): String = factory.renderLambdaToString(lambda)
}
