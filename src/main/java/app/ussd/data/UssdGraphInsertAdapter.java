/*
 * Tells Room's EntityInsertionAdapter how to write UssdGraphDBModel rows into UssdGraphs:
 * createQuery supplies an INSERT OR REPLACE statement, so a row with an existing id is replaced,
 * and bind fills its six parameters from one model for each entity the base class inserts.
 */
package app.ussd.data;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class UssdGraphInsertAdapter extends EntityInsertionAdapter {
    /**
     * Passes the database to the base class, which compiles the SQL from createQuery when an
     * insert needs it.
     */
    public UssdGraphInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String createQuery() {
        // The column order here must match the bind indexes 1–6 in bind().
        return "INSERT OR REPLACE INTO `UssdGraphs` (`id`,`name`,`description`,`supportsDirectRun`,`updatedAt`,`active`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        UssdGraphDBModel ussdGraphDBModel = (UssdGraphDBModel) obj;
        // Nullable text fields bind SQL NULL instead of passing null to bindString.
        if (ussdGraphDBModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, ussdGraphDBModel.getId());
        }
        if (ussdGraphDBModel.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, ussdGraphDBModel.getName());
        }
        if (ussdGraphDBModel.getDescription() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, ussdGraphDBModel.getDescription());
        }
        // Booleans are stored as 1 or 0 integers; for example, supportsDirectRun true binds 1.
        supportSQLiteStatement.bindLong(4, (long) (ussdGraphDBModel.getSupportsDirectRun() ? 1 : 0));
        supportSQLiteStatement.bindLong(5, ussdGraphDBModel.getUpdatedAt());
        supportSQLiteStatement.bindLong(6, (long) (ussdGraphDBModel.getActive() ? 1 : 0));
    }
}
