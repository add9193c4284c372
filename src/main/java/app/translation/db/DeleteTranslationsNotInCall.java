/*
 * Builds a DELETE on Translations with one placeholder per entry in variantIds and binds the
 * entries in list order, starting at index 1. It then runs the statement inside its own database
 * transaction. TranslationDao_Impl.deleteNotInVariants creates the callable and hands it to
 * CoroutinesRoom.execute together with the caller's continuation.
 */
package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every translation whose variantId is absent from variantIds, and returns kotlin.Unit.INSTANCE once
 * o() has run.
 */
public final class DeleteTranslationsNotInCall implements Callable {

    public final TranslationDao_Impl dao;
    public final List variantIds;

    public DeleteTranslationsNotInCall(
        final TranslationDao_Impl dao,
        final List variantIds
    ) {
        this.dao = dao;
        this.variantIds = variantIds;
    }

    @Override
    public Object call() throws Exception {

        // Create statement
        final StringBuilder stringBuilder = new StringBuilder("DELETE FROM Translations WHERE variantId NOT IN (");
        // Three ids give "DELETE FROM Translations WHERE variantId NOT IN (?,?,?)". An empty list
        // gives "NOT IN ()", which SQLite treats as true for every row, so that call removes all
        // translations.
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, variantIds.size());
        stringBuilder.append(")");

        final String sql = stringBuilder.toString();
        final androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);

        {
            int i = 1;
            for ( final Object variantId : variantIds ) {
                // A null entry binds NULL. NOT IN against a list holding NULL is never true, so a
                // call with a null entry deletes no rows.
                if ( variantId == null ) {
                    statement.bindNull( i );
                }

                else {
                    // A non-null entry that is not a String throws ClassCastException here, before
                    // any transaction begins.
                    statement.bindString( i, (String) variantId );
                }

                i++;
            }

        }

        // Execute
        final androidx.room.RoomDatabase database = this.dao.database;
        database.beginTransaction();

        try {
            // If the delete throws, endTransaction runs without the success mark, so the deletion
            // rolls back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();

            return kotlin.Unit.INSTANCE;
        }

        finally {
            database.endTransaction();
        }

    }

}
