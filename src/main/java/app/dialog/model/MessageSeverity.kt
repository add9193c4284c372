package app.dialog.model

/**
 * Severity levels for dialog messages.
 */
enum class MessageSeverity {
    /**
     * Declaration order fixes the ordinals, so reordering changes ordinal-based comparisons.
     */
    WARNING,
    
    ERROR,
    
    NOTICE
}
