package tasks

import java.util.concurrent.Executor

/**
 * An [Executor] that immediately runs tasks on the calling thread.
 */
object DirectExecutor : Executor {
    /**
     * Runs the task synchronously with no queueing, so any exception it throws reaches the caller
     * of execute.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
