/*
 * Logger at level NONE whose write discards every message it receives.
 */
package logging

class NoOpLogger() : LeveledLogger(LogLevel.NONE) {

    override fun write(msg: String, messageLevel: LogLevel) {
        // no-op
    }
}
