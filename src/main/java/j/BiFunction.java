/*
 * A two-argument function interface with untyped apply, implemented by the wrapper that forwards
 * to a java.util.function.BiFunction.
 */
package j$.util.function;

public interface BiFunction<T, U, R> {
    Object apply(Object t, Object u);
}
