/*
 * Gives loggers a toString of the class name followed by the logger name in parentheses.
 */
package app.backup.store;

public abstract class AbstractNamedLogger extends NamedSerializableLogger {
    @Override
    public final String toString() {
        return this.getClass().getName() + "(" + this.getName() + ")";
    }
}
