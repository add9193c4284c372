/*
 * A closed set of backup failures: a missing token, backup turned off, or a wrapped network error
 * whose message becomes "Unknown" when the cause has none.
 */
package app.ephone.features.services.backup.domain.models

sealed class BackupException(override val message: String) : Exception(message) {
    object TokenNotProvided : BackupException("Token-Not-Provided")
    data class NetworkException(val exception: Throwable) :
        BackupException(exception.message ?: "Unknown")

    object BackupDisabled : BackupException("Backup-Disabled")
}
