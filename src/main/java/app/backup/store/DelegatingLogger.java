/*
 * An SLF4J logger, keyed by name, that forwards each message to a delegate set later and, until
 * then, either drops messages or passes them to an n_2 tied to a shared event queue. The delegate
 * field is volatile, so a delegate installed by another thread is seen by the next call. Equality
 * and hashing use only the name.
 */
package app.backup.store;

import ao.n_2;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.event.LoggingEvent;
import org.slf4j.event.SubstituteLoggingEvent;

public final class DelegatingLogger implements Logger {
    public final String name;
    public volatile Logger delegate;
    public final Queue<SubstituteLoggingEvent> eventQueue;
    public final boolean nopMode;
    public Method logMethod;
    public Boolean logMethodAvailable;
    public n_2 eventRecordingLogger;

    public DelegatingLogger(String name, LinkedBlockingQueue eventQueue, boolean nopMode) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.nopMode = nopMode;
    }

    // Uses the delegate once set, otherwise a no-op logger or one that records events into the queue.
    @Override
    public final void a(String message) {
        Logger logger;
        if (this.delegate != null) {
            logger = this.delegate;
        } else if (this.nopMode) {
            logger = NopLogger.INSTANCE;
        } else {
            if (this.eventRecordingLogger == null) {
                // Built on first need, so a logger that gets its delegate before logging never
                // creates one.
                this.eventRecordingLogger = new n_2(this, this.eventQueue);
            }
            logger = this.eventRecordingLogger;
        }
        logger.a(message);
    }

    // Checks once whether the delegate offers a log method taking a logging event.
    public final boolean hasLogMethod() {
        // The cached answer, true or false, is returned without a second reflection lookup.
        if (this.logMethodAvailable != null) {
            return this.logMethodAvailable;
        }
        try {
            // Needs delegate to be set already; the found Method is kept in logMethod for later
            // use.
            this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
            this.logMethodAvailable = true;
        } catch (NoSuchMethodException e) {
            this.logMethodAvailable = false;
        }
        return Boolean.TRUE.equals(this.logMethodAvailable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        } else {
            DelegatingLogger other = (DelegatingLogger) obj;
            // Two loggers with equal names are equal, which keeps equals consistent with hashCode.
            return !this.name.equals(other.name) ? false : true;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }
}
