package app.ussd.data;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes UssdInteraction rows whose id is in the list. The SQL is rebuilt on every call with one
 * placeholder per id.
 */
public final class DeleteInteractionsByIdsTask implements Callable {
    public final UssdDaoImpl this$0;
    public final List ids;

    public DeleteInteractionsByIdsTask(UssdDaoImpl ussdDaoImpl, List list) {
        this.this$0 = ussdDaoImpl;
        this.ids = list;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = androidx.work.r_2.h("DELETE FROM UssdInteraction WHERE id in (");
        // The placeholder count must equal ids.size(). Binding below is 1-based and follows list
        // order.
        hv.a_2.c(builder, this.ids.size());
        builder.append(")");
        w5.e_2 compileStatement = this.this$0.database.d(builder.toString());
        int i = 1;
        for (String str : (List<String>) this.ids) {
            // A null id is bound separately. An SQL IN never matches NULL, so it deletes nothing.
            if (str == null) {
                compileStatement.O0(i);
            } else {
                compileStatement.v(i, str);
            }
            i++;
        }
        r5.m_2 roomDatabase = this.this$0.database;
        roomDatabase.c();
        try {
            compileStatement.A();
            roomDatabase.o();
            return s80.q_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
