package app.ephone.testing

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Compose's main-thread dispatcher (AndroidUiDispatcher.Main, one for the whole JVM) posts one message to the main
 * looper and no other until that one has run. Robolectric empties the main looper's queue after each test, so a test
 * that ends with such a message still queued (a composition disposed, an activity destroyed) leaves the dispatcher
 * waiting for good: snapshot changes are no longer applied and every later Compose test "did not get idle".
 * A Compose test declares this as its outermost rule (`@get:Rule(order = -10)`): once the test and its compose rule
 * are done, it runs what the main looper still holds.
 */
class SettledMainLooper : ExternalResource() {
    override fun after() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }
}
