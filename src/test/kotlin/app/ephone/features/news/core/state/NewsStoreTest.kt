package app.ephone.features.news.core.state

import android.app.Application
import app.dialog.model.AppOpenFrequency
import app.dialog.model.ImagePosition
import app.dialog.model.MessageSeverity
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem
import app.ephone.features.news.core.domain.models.NewsShowCondition
import braranix.NewsFeature
import braranix.NewsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsStoreTest {
    private fun item(id: String, order: Int, dismissed: Boolean = false) = NewsItem(
        id = id, title = id, description = "", actionText = null, cancelText = "Later", image = null,
        actionTree = ActionTree("open_$id"), order = order, newsType = MessageSeverity.WARNING,
        newsStyle = ImagePosition.IMAGE_AT_TOP, condition = null,
        dismissStrategy = AppOpenFrequency.EveryAppOpen(), dismissed = dismissed,
    )

    private val items = MutableStateFlow(listOf(item("late", 3), item("dismissed", 1, dismissed = true), item("first", 2)))
    private val markedRead = java.util.concurrent.CopyOnWriteArrayList<String>()

    private val repository = object : NewsRepository {
        override fun markRead(id: String) { markedRead += id }
        override suspend fun getLoadState(): Result<Exception, Unit> = Result.Success(Unit)
        override fun getNewsItems(): Flow<List<NewsItem>> = items
    }

    private val feature = object : NewsFeature {
        override fun runAction(action: ActionTree) {}
        override fun shouldShow(condition: NewsShowCondition?): Boolean = true
        override fun getSettings(): Flow<Unit> = emptyFlow()
    }

    @Test
    fun theCardShowsTheLowestOrderItemNotDismissedAndDismissingMarksItRead() = runBlocking {
        val store = NewsStore(NewsMiddleware(repository, feature))
        store.dispatch(NewsEvent.Initialize)
        val shown = withTimeout(10_000) { store.getStateFlow().first { it.currentlyShowingNews.getOrNull() != null } }
        assertEquals("first", shown.currentlyShowingNews.getOrNull()?.id)

        store.dispatch(NewsEvent.NewsDismissClicked("first"))
        withTimeout(10_000) { store.getStateFlow().first { "first" in it.dismissedNewsItems } }
        withTimeout(10_000) { while (markedRead.isEmpty()) kotlinx.coroutines.delay(10) }
        assertEquals(listOf("first"), markedRead)
    }
}
