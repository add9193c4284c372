package app.ephone.libs.inappreview.state

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.inappreview.infrastructure.InAppReviewServiceImpl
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

// The manifest's EPhoneApplication does not get through its onCreate yet (P01), so this test runs on a plain Application.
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
        startKoin { modules(module { single<Context> { context } }) }
        val service = InAppReviewServiceImpl(context)

        val first = InAppReviewStore(InAppReviewEffects(service))
        first.dispatch(InAppReviewEvent.IncrementSessionCount)
        withTimeout(5_000) { first.getStateFlow().first { it.firstSessionDateTime.isPresent() } }
        withTimeout(5_000) { while (service.fetchLatest() != Loaded(1)) delay(20) }

        // The next start reads the count back from the review datastore.
        val next = InAppReviewStore(InAppReviewEffects(service))
        next.dispatch(InAppReviewEvent.Initialize)
        val initialized = withTimeout(5_000) { next.getStateFlow().first { it.initialized } }
        assertEquals(Loaded(1), initialized.numberOfSessionsSinceLastReview)
        assertEquals(true, initialized.firstSessionDateTime.isPresent())
    }
}
