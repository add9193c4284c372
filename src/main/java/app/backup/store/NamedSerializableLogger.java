package app.backup.store;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NamedSerializableLogger implements Logger, Serializable {
    @Override
    public String getName() {
        // Subclasses need to return a real name, because readResolve looks up the replacement
        // logger by it.
        return null;
    }

    // A deserialized logger is replaced by the factory's logger of the same name.
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(this.getName());
    }
}
