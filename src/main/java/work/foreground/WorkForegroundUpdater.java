/*
 * Holds the foreground processor, a task executor and the dao taken from the WorkDatabase;
 * WorkForegroundRunnable reads the processor and dao, casting each to a concrete type.
 */
package work.foreground;

import androidx.work.i_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.n_2;

public final class WorkForegroundUpdater implements i_2 {
    public final l6.a_2 foregroundProcessor;
    public final p6.a_2 taskExecutor;
    public final m6.q_2 workSpecDao;

    static {
        n_2.e("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase database, l6.a_2 foregroundProcessor, p6.a_2 taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = database.v();
    }
}
