/*
 * Keeps the WorkDatabase and task executor given at construction; TAG is computed once from n_2.e
 * when the class is first loaded.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.n_2;
import androidx.work.t_2;

public final class WorkProgressUpdater implements t_2 {
    public static final String TAG = n_2.e("WorkProgressUpdater");
    public final WorkDatabase database;
    public final p6.a_2 taskExecutor;

    public WorkProgressUpdater(WorkDatabase database, p6.a_2 taskExecutor) {
        this.database = database;
        this.taskExecutor = taskExecutor;
    }
}
