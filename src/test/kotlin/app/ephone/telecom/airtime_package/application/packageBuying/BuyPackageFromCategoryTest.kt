package app.ephone.telecom.airtime_package.application.packageBuying

import telecom.CarrierLine
import airtime.PackageConfigRepository
import android.app.Application
import app.data.SmsRequestHandler
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optional.Empty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prilezo.repository.TelePackageCategoryRepositoryImpl
import prilezo.repository.TelePackagesRepositoryImpl

// A package bought from its category: the category and package repositories store the operator's packages (the bundled
// catalog, PackageConfigRepository, stands in for the server's config too) in Room; the one-birr category of operator
// 63601 is picked from the stored categories and its 4-minute package from the stored packages; PackageBuyingStore's
// effects run BuyPackage, which dials the package's own-purchase goal through the USSD runner (silent mode, the
// carrier stand-in answers and charges the line).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCarrierUssd::class])
class BuyPackageFromCategoryTest {
    private val line = CarrierLine()

    @Before
    fun setUp() {
        line.start(module { single<SmsRequestHandler> { line.runner } })
    }

    @After
    fun tearDown() {
        line.stop()
    }

    @Test
    fun aPackagePickedFromACategoryIsBought() = runBlocking {
        ShadowCarrierUssd.setBalance(10.0)
        val catalog = PackageConfigRepository()
        val categories = TelePackageCategoryRepositoryImpl(catalog, line.database.telePackageCategoryDao())
        val packages = TelePackagesRepositoryImpl(
            catalog, catalog, line.database.telePackageDao(), line.database.telePackageCategoryDao(), line.database.telePackageDurationDao(),
        )
        categories.refresh()
        packages.refresh()

        val category = categories.observe().first().single { it.operatorId == "63601" && it.name == "One Birr Package" }
        val inCategory = packages.observe().first().filter { it.category.id == category.id }
        assertEquals(listOf("4 Min", "4 Minutes", "50 SMS"), inCategory.map { it.amountLabels }.sorted())
        val picked = inCategory.single { it.amountLabels == "4 Minutes" }
        assertEquals("4 minutes of voice", picked.description)

        PackageBuyingStore.dispatch(PackageBuyingEvents.BuyRequested(picked, Recipient.NoRecipient, false, Empty))
        // The purchase runs on the main looper, which stays paused until the request is reduced.
        withTimeout(10_000) { PackageBuyingStore.getStateFlow().first { it is PackageBuyingState.Buying } }
        line.idleMainLooperUntil { PackageBuyingStore.currentState !is PackageBuyingState.Buying }

        assertEquals(PackageBuyingState.SucceededState, PackageBuyingStore.currentState)
        assertEquals(listOf("*999#"), ShadowCarrierUssd.getRequests())
    }
}
