/*
 * Hands out one DelegatingLogger per name, creating it on first request, and every logger shares
 * the factory's single event queue.
 */
package app.backup.store;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.event.SubstituteLoggingEvent;

public final class DelegatingLoggerFactory implements ILoggerFactory {
    public final LinkedBlockingQueue<SubstituteLoggingEvent> eventQueue;
    public final HashMap loggers;
    public boolean nopMode;


    public DelegatingLoggerFactory() {
        this.nopMode = false;
        this.loggers = new HashMap();
        this.eventQueue = new LinkedBlockingQueue();
    }

    @Override
    public final synchronized Logger getLogger(String name) {
        DelegatingLogger logger = (DelegatingLogger) this.loggers.get(name);
        if (logger == null) {
            // nopMode is copied when the logger is created, so changing it later affects only
            // loggers made afterwards.
            logger = new DelegatingLogger(name, this.eventQueue, this.nopMode);
            this.loggers.put(name, logger);
        }
        return logger;
    }
}
