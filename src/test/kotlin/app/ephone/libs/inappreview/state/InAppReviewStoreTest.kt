package app.ephone.libs.inappreview.state

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import inappreview.ReviewModule
import remote.RemoteDataSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Loaded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The in-app review store as inappreview.ReviewModule binds it: MainActivity's session count is kept in the review
// datastore, and the next start's Initialize (EPhoneApplication's) reads it back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppReviewStoreTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCountedSessionIsStoredAndReadBackOnTheNextStart() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // AppDataStores takes the Context from Koin.
        val koin = startKoin { modules(module { single<Context> { context } }, ReviewModule.module) }.koin
        val service = koin.get<RemoteDataSource>()

        val first = koin.get<InAppReviewStore>()
        first.dispatch(InAppReviewEvent.IncrementSessionCount)
        withTimeout(10_000) { first.getStateFlow().first { it.firstSessionDateTime.isPresent() } }
        withTimeout(10_000) { while (service.fetchLatest() != Loaded(1)) delay(20) }

        // The next start reads the count back from the review datastore.
        stopKoin()
        val next = startKoin { modules(module { single<Context> { context } }, ReviewModule.module) }.koin.get<InAppReviewStore>()
        next.dispatch(InAppReviewEvent.Initialize)
        val initialized = withTimeout(10_000) { next.getStateFlow().first { it.initialized } }
        assertEquals(Loaded(1), initialized.numberOfSessionsSinceLastReview)
        assertEquals(true, initialized.firstSessionDateTime.isPresent())
    }
}
