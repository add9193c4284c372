/*
 * Copies locked SMS messages and threads from a given SQLite database into the repositories. Each
 * method reads a whole table and maps rows with this migrator. It then keeps only locked rows and
 * saves them in one call.
 */
package app.ephone.actions

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import cursors.mapRows
import app.sms.dao.SmsRepository
import app.sms.dao.ThreadRepository
import app.sms.model.MessageDbModel
import app.sms.model.ThreadDbModel

class SmsDataMigrator(
	val context: Context,
	private val smsThreadDao: ThreadRepository,
	private val smsMessageDao: SmsRepository,
) {
	fun migrateMessages(db: SQLiteDatabase) {
		// A query or mapping error happens before the save, so none of that table's rows are
		// stored; use still closes the cursor.
		try {
			db.query(
				"SmsMessageDBModel",
				null,
				null,
				null,
				null,
				null,
				null,
			).use { cursor ->
				cursor.mapRows(MessageCursorMapper(this))
					.filter { it.isLocked }
					.let { smsMessageDao.insertAll(it) }
			}
		} catch (e: Exception) {
			// a failed migration is skipped
		}
	}

	fun migrateThreads(db: SQLiteDatabase) {
		try {
			db.query(
				"SmsThreadDBModel",
				null,
				null,
				null,
				null,
				null,
				null,
			).use { cursor ->
				cursor.mapRows(ConversationCursorMapper(this))
					.filter { it.isLocked }
					.let { smsThreadDao.saveAll(it) }
			}
		} catch (e: Exception) {
			// a failed migration is skipped
		}
	}
}
