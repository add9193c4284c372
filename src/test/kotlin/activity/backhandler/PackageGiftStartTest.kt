package activity.backhandler

import android.content.Intent
import app.ephone.navigation.routes.TelePackagePageRouteParam
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingState
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import com.jalvelio.ephone.StartTest
import com.jalvelio.ephone.StartedApp
import device.ussd.ShadowCarrierUssd
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import routes.TelePackagePageRoute

// MainActivity's "ephone.action.sendPackage" intent on the started app, one SIM on the carrier stand-in's operator
// 63601: the package page opens as a gift to the number; the page's packages load (the bundled catalog and the
// backend's config), and its send button for the one-birr voice package (BuyRequestAction) runs the package's gift goal
// with the number, its graph from the backend; the carrier sells the package from the line's balance. One start a JVM,
// as StartTest.
@Config(shadows = [ShadowCarrierUssd::class])
class PackageGiftStartTest : StartedApp() {
    @Test
    fun theSendPackageIntentGivesThePackageThroughTheCarrier() = runBlocking<Unit> {
        activity = StartTest.startOnCarrier("63d26c0c63c37831e214bd4e")
        ShadowCarrierUssd.setBalance(10.0)

        val page = StartTest.afterIntents(activity!!, Intent("ephone.action.sendPackage").putExtra("number", "0922334455")) {
            StartTest.pushedPages().first { it.route == TelePackagePageRoute.route }
        }
        val number = (page.param as TelePackagePageRouteParam).giftForNumber!!
        // The page shows: its packages load.
        val packages = GlobalContext.get().get<TelePackagesStore>()
        packages.showLoading()
        val voice = StartTest.idleUntil {
            packages.currentState.dataState.data.getOrNull()
                ?.firstOrNull { it.category.operatorId == "63601" && it.description == "4 minutes of voice" }
        }
        // The recommended row (the packages that the line's balance, asked of the carrier, buys) is in before the user
        // taps a card, as on the page.
        StartTest.idleUntil { packages.currentState.recommendedPackageIds.takeIf { it.isNotEmpty() } }

        BuyRequestAction(voice, Recipient.OtherRecipient(number), false, GlobalContext.get().get<SimSubscriptionSwitcherStore>())()
        StartTest.idleUntil { PackageBuyingStore.currentState.takeIf { it !is PackageBuyingState.Buying && "*999*0922334455#" in StartTest.dialled() } }
        // (The recommended row asked the carrier for the balance.)
        assertEquals(listOf("*999*0922334455#"), StartTest.dialled().filter { it != "*804#" })
        assertEquals(PackageBuyingState.SucceededState, PackageBuyingStore.currentState)
    }
}
