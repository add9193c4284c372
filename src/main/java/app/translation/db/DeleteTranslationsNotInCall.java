package app.translation.db;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes every translation whose variantId is absent from variantIds, and returns s80.q_2.a once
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
        // The placeholder count follows the list size, and the loop below binds exactly that many
        // positions, so the list must not change in between.
        hv.a_2.c(stringBuilder, variantIds.size());
        stringBuilder.append(")");

        final String sql = stringBuilder.toString();
        final w5.e_2 statement = this.dao.database.d(sql);

        {
            // Bind positions start at 1. Null entries take the O0 branch, and any other entry must
            // be a String.
            int i = 1;
            for ( final Object variantId : variantIds ) {
                if ( variantId == null ) {
                    statement.O0( i );
                }

                else {
                    statement.v( i, (String) variantId );
                }

                i++;
            }

        }

        // Execute
        final r5.m_2 database = this.dao.database;
        database.c();

        // k() is in finally, so it runs even if A() or o() throws. o() is reached only after A()
        // returns.
        try {
            statement.A();
            database.o();

            return s80.q_2.a;
        }

        finally {
            database.k();
        }

    }

}
