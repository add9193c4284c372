/*
 * A one-argument consumer interface whose accept takes an untyped value.
 */
package j$.util.function;

public interface Consumer<T> {
    void accept(Object t);
}
