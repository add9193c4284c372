package app.ephone.features.news.core.state

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.room.Room
import app.action.AppActionType
import app.action.BoxedContent
import app.auth.TokenProvider
import result.Result
import app.ephone.action.core.state.ActionStore
import app.ephone.action.core.state.ActionTreeRunner
import app.ephone.actions.appModule
import app.ephone.core.state.accessibility.AccessibilityEventHandler
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.feature.account.state.account.startTestFirebase
import app.news.data.NewsDao
import app.dialog.model.AppOpenFrequency
import app.dialog.model.ImagePosition
import app.dialog.model.MessageSeverity
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.ConditionMatcher
import app.ephone.features.news.core.domain.models.ConditionProperties
import app.ephone.features.news.core.domain.models.NewsShowCondition
import app.ephone.features.news.infrastructure.models.NewsDBModel
import backend.EPhoneBackend
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.external.database.EPhoneDatabase
import app.ephone.testing.NoAccessibilityService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import news.NewsScreen
import org.junit.Rule
import org.junit.Test
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.NewsStoreModule
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.libs.permission.state.PermissionStore
import app.news.NewsConditionsController
import braranix.NewsFeature
import kotlinx.coroutines.flow.emptyFlow

// The news store as unnamed.NewsStoreModule binds it: Initialize syncs news/active and news/inactive from the backend
// stand-in through the app's own Retrofit (appModule) into the news table, and the store's active items follow it; the
// home page's news card (NewsScreen) shows the item in its style's layout.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsStoreBackendTest {
    @get:Rule(order = -10)
    val settled = app.ephone.testing.SettledMainLooper()

    @get:Rule
    val compose = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    private lateinit var backend: EPhoneBackend
    private lateinit var database: EPhoneDatabase

    // The accessibility service (NoAccessibilityService) and the action executor are not part of this job; the
    // conditions only read them.
    private val noActions = object : TokenProvider {
        override suspend fun executeFromDeeplink(link: String): Result<AppActionType, BoxedContent> =
            throw IllegalStateException("no action runs in this test")
        override fun invalidate(link: String) = Unit
    }

    @Before
    fun setUp() {
        stopKoin()
        backend = EPhoneBackend.start()
        val context: Context = RuntimeEnvironment.getApplication()
        startTestFirebase(context as Application)
        database = Room.inMemoryDatabaseBuilder(context, EPhoneDatabase::class.java).allowMainThreadQueries().build()
        val application = EPhoneApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(application, context)
        startKoin {
            modules(
                appModule(application, "EPhone-Test"),
                module {
                    single<Context> { context }
                    single<NewsDao> { database.newsDao() }
                    single { database.accountSyncer() }
                    single { AccessibilityStore(NoAccessibilityService, AccessibilityEventHandler(NoAccessibilityService)) }
                    single { ActionStore(ActionTreeRunner(get<TokenProvider>())) }
                    single<TokenProvider> { noActions }
                },
                account.AccountModule.accountDiModule,
                NewsStoreModule.module,
                // The conditions as the app's, their stores not followed: those are process-wide objects, and a collector
                // left on them would outlive this test (later tests wait for none on PermissionStore).
                module {
                    single<NewsFeature> {
                        object : NewsFeature by NewsConditionsController(get(), get(), DefaultSmsStatusStore, get(), get(), PermissionStore, get()) {
                            override fun getSettings() = emptyFlow<Unit>()
                        }
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        database.close()
        backend.close()
    }

    @Test
    fun initializeLoadsTheBackendsNews() {
        // A card that the backend now lists as inactive is removed by the same sync; once it is gone the sync has ended.
        database.newsDao().insertItems(
            NewsDBModel(
                "default_sms", "app.sms.not_default", "", null, "app.dismiss", actionTree = ActionTree("https://deeplinks.example/action/default_sms?param={}"),
                order = 1, type = MessageSeverity.NOTICE, style = ImagePosition.IMAGE_ON_LEFT, condition = null,
                dismissStrategy = AppOpenFrequency.EveryAppOpen(),
            )
        )
        val store = GlobalContext.get().get<NewsStore>()
        store.dispatch(NewsEvent.Initialize)
        runBlocking { withTimeout(15_000) { database.newsDao().observeNewsItems().first { rows -> rows.none { it.id == "default_sms" } } } }

        val news = listOf("default_call", "accessibility_required", "ignore_battery_optimization")
        val state = runBlocking {
            // The table's earlier rows (the retired card beside the new ones) may still be the store's state for a moment.
            withTimeout(15_000) { store.getStateFlow().first { state -> state.activeNewsItems.map { it.id }.sorted() == news.sorted() } }
        }
        val item = state.activeNewsItems.first { it.id == "default_call" }
        assertEquals("app.dialer.not_default", item.title)
        assertEquals("https://deeplinks.example/action/default_call?param={}", item.actionTree?.action)
        assertEquals(NewsShowCondition.NormalCondition(ConditionProperties.DIALER_DEFAULT, ConditionMatcher.EQUALS, false), item.condition)
        // What the store shows is what the sync wrote into the news table.
        assertEquals(news.sorted(), runBlocking { database.newsDao().observeNewsItems().first() }.map { it.id }.sorted())

        // The first card whose condition holds (no default dialer here) shows.
        val screen = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        screen.get().setContent { org.koin.compose.KoinContext { androidx.compose.foundation.layout.Column { NewsScreen() } } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("app.dialer.not_default").fetchSemanticsNodes().isNotEmpty() }
        screen.pause().stop().destroy()
    }

    @Test
    fun aCardOnAnUnknownPermissionIsHidden() {
        // A permission name that no known permission describes hides the card rather than failing the evaluation.
        val condition = NewsShowCondition.NormalCondition(ConditionProperties.PERMISSION, ConditionMatcher.EQUALS, "no such permission")
        assertFalse(GlobalContext.get().get<NewsFeature>().shouldShow(condition))
    }
}
