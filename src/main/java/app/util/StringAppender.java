/*
 * Appends each item, which must be a String, to the shared builder. An instance made with isLast
 * false adds char 30 after every item, so accept("en") leaves "en" followed by that char.
 */
package app.util;

public final class StringAppender implements RecordJoiner.ItemCallback {

    public final StringBuilder builder;
    public final boolean isLast;

    public StringAppender(
        final StringBuilder builder,
        final boolean isLast
    ) {
        this.builder = builder;
        this.isLast = isLast;
    }

    @Override
    public void accept( final Object item ) {

        final String string = (String) item;

        final StringBuilder builder = this.builder.append(
            string
        );

        if ( isLast )
            return;

        // record separator between items
        builder.append(
            (char) 30
        );

    }

}
