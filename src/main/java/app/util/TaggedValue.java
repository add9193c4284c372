/*
 * Pairs a label with a value cast to T without a runtime check; the no-argument constructor throws
 * NullPointerException, as throw null does.
 */
package app.util;

import java.io.Serializable;

public final class TaggedValue<T> {

    public final String label;
    public final T value;

    public TaggedValue(
        final Serializable item,
        final String label
    ) {

        this.label = label;
        this.value = (T) item;

    }

    public TaggedValue() {
        throw null;
    }

}
