/*
 * Binds one UssdLinkDBModel to the six placeholders of an INSERT OR REPLACE into UssdLinks, each
 * column taking the model's string or NULL when it is null. Room's EntityInsertionAdapter invokes
 * bind once per entity given to insert.
 */
package app.ussd.data;

import androidx.room.SharedSQLiteStatement;
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

public final class UssdLinkInsertAdapter extends EntityInsertionAdapter {
    public UssdLinkInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        // Column order here fixes the bind indexes 1 to 6 below; adding or moving a column means
        // renumbering every later bind.
        return "INSERT OR REPLACE INTO `UssdLinks` (`id`,`graphId`,`separator`,`fromNodeId`,`toNodeId`,`sourceHandle`) VALUES (?,?,?,?,?,?)";
    }

    @Override // EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        UssdLinkDBModel ussdLinkDBModel = (UssdLinkDBModel) obj;
        // Each getter is read twice, once for the null test and once for the value, so it must
        // return the same value both times.
        if (ussdLinkDBModel.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, ussdLinkDBModel.getId());
        }
        if (ussdLinkDBModel.getGraphId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, ussdLinkDBModel.getGraphId());
        }
        if (ussdLinkDBModel.getSeparator() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, ussdLinkDBModel.getSeparator());
        }
        if (ussdLinkDBModel.getFromNodeId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, ussdLinkDBModel.getFromNodeId());
        }
        if (ussdLinkDBModel.getToNodeId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, ussdLinkDBModel.getToNodeId());
        }
        // sourceHandle is nullable like every other column here; none of the six fields is
        // required by this code.
        if (ussdLinkDBModel.getSourceHandle() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, ussdLinkDBModel.getSourceHandle());
        }
    }
}
