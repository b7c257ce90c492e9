package h6

/**
 * Base interface for functions that report their number of parameters.
 */
public interface FunctionBase<out R> : Function<R> {
    /**
     * The number of parameters the function declares.
     */
    public val arity: Int
}
