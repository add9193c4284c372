package logging

/**
 * Declaration order is the comparison LeveledLogger uses; a message passes when its level is at or above
 * the logger's.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
