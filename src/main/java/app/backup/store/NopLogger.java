/*
 * Shared logger that drops every message; its toString reads as the class name followed by (NOP).
 */
package app.backup.store;

// Logger that discards every message.
public final class NopLogger extends AbstractNamedLogger {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final void a(String message) {
    }

    @Override
    public final String getName() {
        return "NOP";
    }
}
