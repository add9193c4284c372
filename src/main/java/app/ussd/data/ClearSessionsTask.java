package app.ussd.data;

import java.util.concurrent.Callable;

/**
 * Runs the statement from graphDeleteAdapter once. c(acquire) sits in finally, so it runs after
 * k() even when A() throws.
 */
public final class ClearSessionsTask implements Callable {
    public final UssdGraphDao this$0;

    public ClearSessionsTask(UssdGraphDao ussdGraphDao) {
        this.this$0 = ussdGraphDao;
    }

    @Override
    public final Object call() throws Exception {
        r5.t_2 sharedStatement = this.this$0.graphDeleteAdapter;
        w5.e_2 acquire = sharedStatement.a();
        r5.m_2 roomDatabase = this.this$0.database;
        roomDatabase.c();
        try {
            acquire.A();
            roomDatabase.o();
            return s80.q_2.a;
        } finally {
            roomDatabase.k();
            sharedStatement.c(acquire);
        }
    }
}
