package app.ephone.testing;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.test.TestCoroutineDispatchersKt;
import kotlinx.coroutines.test.TestCoroutineScheduler;
import kotlinx.coroutines.test.TestDispatcher;

/**
 * The effect dispatcher of a Compose test's rule: `createEmptyComposeRule(MainLooperTestDispatcher())`.
 * The rule's recomposer runs its coroutines on the dispatcher it is given, and its default (UnconfinedTestDispatcher)
 * resumes them on whatever thread resumes them. A store that sets its state on a Dispatchers.Default worker then
 * recomposes the page on that worker, and a BackHandler that adds its callback while composing throws "Method
 * addObserver must be called on the main thread". In the app the recomposer runs on the main looper
 * (AndroidUiDispatcher.Main). This one is unconfined on the main thread, as the default, and posts a resumption
 * from any other thread to the main looper. Its delays go to its scheduler, which the rule's main clock advances.
 * Java, since TestDispatcher's constructor is internal to Kotlin; MainLooperTestDispatcher.kt makes it concrete
 * (javac can't see TestDispatcher's timeoutMessage, whose name Kotlin mangles).
 */
public abstract class MainLooperDispatcher extends TestDispatcher {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;
    private final TestDispatcher unconfined = TestCoroutineDispatchersKt.UnconfinedTestDispatcher(null, null);

    @Override
    public TestCoroutineScheduler getScheduler() {
        return unconfined.getScheduler();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(block);
            return;
        }
        try {
            // Unconfined only takes a yield's dispatch (it marks the yield); any other it refuses.
            unconfined.dispatch(context, block);
            return;
        } catch (UnsupportedOperationException refused) {
            // Run here, as Unconfined's event loop does: at once, or after the task that is running here now.
        }
        queue.add(block);
        if (draining) return;
        draining = true;
        try {
            for (Runnable next; (next = queue.poll()) != null; ) next.run();
        } finally {
            draining = false;
        }
    }

    @Override
    public String toString() {
        return "MainLooperTestDispatcher";
    }
}
