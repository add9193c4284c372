/*
 * Moves data from the old "ephone-room-db" database into the current store through
 * SmsDataMigrator, then renames that file to "ephone-room-db-old". Threads are migrated before
 * messages. The file move happens only after the database has been closed.
 */
package app.ephone.actions

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

class OldDatabaseMigrationTask(
    val migrator: SmsDataMigrator
) {

    suspend fun run(scope: CoroutineScope) {

        // The path is built from the app data directory, matching where the database files are
        // stored.
        val oldDbPath = "${migrator.context.applicationInfo.dataDir}/databases/ephone-room-db"
        val oldDb = try {
            // The database is opened read-only, so migration cannot change the old data. If the
            // file is absent or unreadable, the SQLiteException leads to a silent return.
            SQLiteDatabase.openDatabase(oldDbPath, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: SQLiteException) {
            null
        } ?: return

        // use closes the database before the file is moved, even if a migration step throws.
        oldDb.use { database ->
            migrator.migrateThreads(database)
            migrator.migrateMessages(database)
        }
        // Move the old database file aside once its content has been migrated
        val sourceFile = File(oldDbPath)
        val destinationFile = File("${migrator.context.applicationInfo.dataDir}/databases/ephone-room-db-old")
        // The source was just opened, so a missing file here means it vanished during migration.
        if (!sourceFile.exists()) {
            throw NoSuchFileException(file = sourceFile)
        }
        // A leftover destination is deleted first. If that deletion fails, the task throws rather
        // than overwrite it.
        if (
            !destinationFile.exists() || destinationFile.delete()
        ) {
            if (!sourceFile.isDirectory) {
                destinationFile.parentFile?.mkdirs()
                // The bytes are copied and the source deleted only afterwards, so a failed copy
                // leaves the original in place.
                sourceFile.inputStream().use { input ->
                    destinationFile.outputStream().use({ input.copyTo(it) })
                }
                sourceFile.delete()
            } else {
                // For a directory source only the target directory is created, and nothing inside
                // is copied.
                if (!destinationFile.mkdirs()) throw FileSystemException(
                    sourceFile,
                    destinationFile,
                    "Failed to create target directory."
                )
                sourceFile.delete()
            }
        } else {
            throw FileAlreadyExistsException(
                sourceFile,
                destinationFile,
                "Tried to overwrite the destination, but failed to delete it."
            )
        }


    }
}
