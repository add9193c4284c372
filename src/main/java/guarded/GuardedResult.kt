package guarded

/**
 * What a guarded action (one that needs a permission or a system feature, such as picking a contact)
 * hands back: its value, its error, or why it could not run.
 */
sealed class GuardedResult {
    data class Success(val value: Any?) : GuardedResult()
    data class Error(val error: Throwable) : GuardedResult()
    object RequiredPermissionDenied : GuardedResult()
    object SystemNotSupported : GuardedResult()
}
