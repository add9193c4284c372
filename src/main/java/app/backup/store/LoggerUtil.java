/*
 * Static helpers that write SLF4J diagnostics to standard error, plus a SecurityManager subclass
 * that exposes the calling classes.
 */
package app.backup.store;

public final class LoggerUtil {

    public static ClassContextSecurityManager securityManager;
    public static boolean securityManagerDisabled;

    public static final void printMessage(String message) {
        System.err.println("SLF4J: " + message);
    }

    public static final void printException(String message, Throwable throwable) {
        System.err.println(message);
        System.err.println("Reported exception:");
        // printStackTrace also writes to standard error, so the message and its trace stay on one
        // stream.
        throwable.printStackTrace();
    }

    // Exposes the protected class context of the current call stack.
    public static final class ClassContextSecurityManager extends SecurityManager {
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
