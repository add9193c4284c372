/*
 * Filters messages by level before handing them to the subclass's write.
 */
package logging

abstract class LeveledLogger(
    val level: LogLevel
) {
    fun debug(msg: String) {
        log(msg, LogLevel.DEBUG)
    }
    fun info(msg: String) {
        log(msg, LogLevel.INFO)
    }

    /**
     * For example, with an INFO logger, INFO <= DEBUG is false, so debug messages are dropped
     * while ERROR passes.
     */
    fun isEnabled(messageLevel: LogLevel) : Boolean = level <= messageLevel

    @Suppress("NOTHING_TO_INLINE")
    inline fun debugLazy(msg: () -> String) {
        if (isEnabled(LogLevel.DEBUG)) {
            log(msg(), LogLevel.DEBUG)
        }
    }

    fun log(message: String, messageLevel: LogLevel) {
       if (level <= messageLevel) {
           write(message, messageLevel)
       }
    }

    abstract fun write(msg: String, messageLevel: LogLevel)
}
