/*
 * Produces the next asynchronous result in a chain, and the Void input is ignored in both
 * branches. Kind 0 registers a ResultWaiter on the step's camera control and returns its future.
 * Any other kind starts the next pipeline stage and returns that stage's pending result.
 */
package app.camera;

import java.util.Set;

public final class ResultMapper implements async.AsyncMapper {
    public final int kind;
    public final Object target;

    public ResultMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final concurrent.PendingResult apply(Object o) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CategoryEventSource.ControlStep step = (CategoryEventSource.ControlStep) target;
                    Void input = (Void) o;
                    step.getClass();
                    ResultPredicate predicate = new ResultPredicate(2);
                    long waitTime = CategoryEventSource.ControlStep.WAIT_TIME;
                    Set<camerabase.FocusState> states = CategoryEventSource.TRACKED_STATES;
                    // The waiter matches results with ResultPredicate(2) for up to WAIT_TIME. Its
                    // future is returned right after registration, without waiting for a match.
                    CategoryEventSource.ResultWaiter waiter = new CategoryEventSource.ResultWaiter(waitTime, predicate);
                    step.control.addResultListener(waiter);
                    return waiter.future;
                }
            default:
                {
                    pipeline.Stage stage = (pipeline.Stage) target;
                    Void input = (Void) o;
                    return stage.next.start();
                }
        }
    }
}
