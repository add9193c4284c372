package app.di4

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The step from schema 116 to 117 (the version EPhoneDatabase_Impl declares).
 */
class AppMigration : Migration(116, 117) {
    // Does nothing: the tables of 117 stand as 116 left them, only the version moves on.
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
