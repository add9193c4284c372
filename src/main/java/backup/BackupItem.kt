package backup

/**
 * A record as the backup server keeps it: its id and the server's ISO-8601 timestamps, which are
 * absent on records not yet stored.
 */
interface BackupItem {
    val id: String
    val createdAt: String?
    val updatedAt: String?
}
