package app.ussd.data;

import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel;

import com.jalvelio.ephone.external.database.EPhoneDatabase;

/**
 * Binds one UssdGraphDBModel per row. INSERT OR REPLACE overwrites a row that conflicts on a
 * unique key instead of failing.
 */
public final class UssdGraphInsertAdapter extends r5.i_2 {
    public UssdGraphInsertAdapter(EPhoneDatabase ePhoneDatabase) {
        super(ePhoneDatabase);
    }

    @Override
    public final String b() {
        // The column order here must match the bind indexes 1–6 in d().
        return "INSERT OR REPLACE INTO `UssdGraphs` (`id`,`name`,`description`,`supportsDirectRun`,`updatedAt`,`active`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(w5.e_2 supportSQLiteStatement, Object obj) {
        UssdGraphDBModel ussdGraphDBModel = (UssdGraphDBModel) obj;
        // Null strings for id, name and description are bound separately at their index.
        if (ussdGraphDBModel.getId() == null) {
            supportSQLiteStatement.O0(1);
        } else {
            supportSQLiteStatement.v(1, ussdGraphDBModel.getId());
        }
        if (ussdGraphDBModel.getName() == null) {
            supportSQLiteStatement.O0(2);
        } else {
            supportSQLiteStatement.v(2, ussdGraphDBModel.getName());
        }
        if (ussdGraphDBModel.getDescription() == null) {
            supportSQLiteStatement.O0(3);
        } else {
            supportSQLiteStatement.v(3, ussdGraphDBModel.getDescription());
        }
        // Booleans are stored as integers, for example active=true binds 1 and false binds 0.
        supportSQLiteStatement.h0(4, (long) (ussdGraphDBModel.getSupportsDirectRun() ? 1 : 0));
        supportSQLiteStatement.h0(5, ussdGraphDBModel.getUpdatedAt());
        supportSQLiteStatement.h0(6, (long) (ussdGraphDBModel.getActive() ? 1 : 0));
    }
}
