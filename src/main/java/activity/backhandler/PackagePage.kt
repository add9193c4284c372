/*
 * Builds the airtime package screen in Compose: it reads state from the tele-packages store, the
 * SIM subscription stores and the package-buying store, and sends events back to them. A contact
 * passed in becomes the recipient. A PackageOpened event expands the bottom sheet, and a finished
 * purchase, whether it succeeded or failed, closes the package. While a recipient is being picked,
 * a contact selector replaces the page, and the back button only ends that selection. Otherwise
 * the page shows the header, the recipient section and the recommended packages, with the chosen
 * package's details in a bottom sheet.
 */
package activity.backhandler

import analytics.phonenumbers.SimSubscriptionsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingEvents
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingState
import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import app.ephone.telecom.airtime_package.application.telePackages.Recipient
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreState
import app.prinevik.MyBottomSheetLayout
import optional.toOptional
import app.contacts.Contact
import app.packagesearch.ui.TelePackagesHeader
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import app.packagelist.RecommendedPackagesSection
import app.telecom.sim.SimSubscription
import garlador.SimSubscriptionSwitcherState
import app.redux.flow.DisposableEntityEffect
import app.redux.flow.observeMapped
import app.redux.flow.observeState

/**
 * Holds the screen's composable entry point.
 */
object PackagePage {

    /**
     * The switcher and subscription stores default to Koin lookups, so callers pass them only to
     * override them.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Stateful(
        contact: Contactable?,
        switcherStore: SimSubscriptionSwitcherStore = get(),
        simSubscriptionsStore: SimSubscriptionsStore = get(),
    ) {

        // Resolved from the global Koin context rather than taken as a parameter, so a caller
        // cannot supply a different packages store.
        val store = GlobalContext.get().get<TelePackagesStore>()
        val telePackagesStoreState by store.observeState()
        // Yields an empty list when there are no subscriptions. Below it serves only as the
        // fallback when nothing is selected.
        val subscriptions by simSubscriptionsStore.observeMapped { it: SimSubscriptionsState ->
            it.subscriptionsOrEmpty()
        }
        // An optional value. Its emptiness decides whether the first subscription is used instead.
        val selectedSubscription by switcherStore.observeMapped { it: SimSubscriptionSwitcherState ->
            it.selectedSubscription
        }
        val packageBuyingStore = get<PackageBuyingStore>()
        val packageBuyingState by packageBuyingStore.observeState()
        val scope = rememberCoroutineScope()
        // Built anew on each composition and bound to the packages store and the switcher store.
        val packageDetailsStateFactory = PackageDetailsStateFactory(store, switcherStore)

        // Keyed on the contact, so it runs again whenever a different contact is passed. A null
        // contact sends nothing and leaves the recipient as it is.
        LaunchedEffect(contact) {
            contact?.let {
                store.dispatch(
                    TelePackagesStoreEvents.BuyPackageForChanged(
                        Recipient.OtherRecipient(
                            it.number,
                            it.contactName,
                            it.profileImageURL
                        )
                    )
                )
            }
        }

        // Keyed on Unit, so loading is requested once when the page enters composition. Nothing is
        // undone on dispose.
        DisposableEffect(Unit) {
            store.showLoading()
            onDispose { }
        }

        // The initial value is read only on first composition: expanded if a package to buy
        // already resolves, else hidden. Every requested change, expanding included, sends
        // PackageClosed and is then accepted.
        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = if (telePackagesStoreState.resolvePackageToBuy().isPresent())
                ModalBottomSheetValue.Expanded
            else ModalBottomSheetValue.Hidden,
            confirmValueChange = {
            store.dispatch(TelePackagesStoreEvents.PackageClosed)
            true
        })

        // show() suspends, so it is launched in the composition's scope when the store reports
        // PackageOpened.
        store.DisposableEntityEffect { event: TelePackagesStoreEvents ->
            if (event is TelePackagesStoreEvents.PackageOpened) {
                scope.launch { modalBottomSheetState.show() }
            }
        }

        // Success and failure both close the package, which hides the sheet through
        // isShowingPackageToBuy.
        packageBuyingStore.DisposableEntityEffect { event: PackageBuyingEvents ->
            if (event is PackageBuyingEvents.BuySucceeded || event is PackageBuyingEvents.BuyFailed) {
                scope.launch {
                    store.dispatch(TelePackagesStoreEvents.PackageClosed)
                }
            }
        }

        val buyFor = telePackagesStoreState.buyPackageFor
        // True only for an OtherRecipient whose isSelecting is set. A null or other kind of
        // recipient gives false.
        val isSelectedContact = (buyFor as? Recipient.OtherRecipient)?.isSelecting == true

        // Enabled only while selecting. The state is read again at press time, and only the
        // selecting flag is cleared, so the recipient's number and name stay.
        BackHandlerEffect(isSelectedContact) {
            val current = telePackagesStoreState.buyPackageFor

            if (current is Recipient.OtherRecipient) {
                store.dispatch(
                    TelePackagesStoreEvents.BuyPackageForChanged(
                        current.copyWithSelecting(false)
                    )
                )
            }
        }

        // While selecting, the contact selector replaces the whole page. The picked contact becomes
        // the recipient (its primary phone, else its first), which also ends the selection.
        if (isSelectedContact) {
            // The selector is a composable function looked up in Koin by its name qualifier,
            // taking a modifier and a callback for the picked contact.
            val phoneSelectorAction =
                get<@Composable (Modifier, (Contact) -> Unit) -> Unit>(named("ContactSelectorComposable"))
            phoneSelectorAction(Modifier) { picked ->
                store.dispatch(
                    TelePackagesStoreEvents.BuyPackageForChanged(
                        Recipient.OtherRecipient(
                            (picked.primaryPhone() ?: picked.phones.first()).value,
                            picked.displayName(),
                            picked.profileImage?.url?.value
                        )
                    )
                )
            }
        } else {

            // Visibility follows the store's isShowingPackageToBuy. A request to hide sends
            // PackageClosed, and every change is accepted.
            MyBottomSheetLayout(
                visible = telePackagesStoreState.isShowingPackageToBuy,
                onStateChange = { shouldShow ->
                    if (!shouldShow) store.dispatch(TelePackagesStoreEvents.PackageClosed)
                    true
                },
                sheetContent = {
                    Column(Modifier.padding(PaddingValues(
                    start = 16.dp,
                    top = 16.dp
                ))) {
                    // If no package resolves, an empty Text is shown as the sheet content.
                    telePackagesStoreState.resolvePackageToBuy().orNull()?.let { packageToBuy ->
                        TelePackageDetailView(
                            packageDetailsStateFactory.create(
                                packageToBuy,
                                telePackagesStoreState.recurringMode,
                                // Only the package currently being bought counts as in progress
                                when (val buyingState = packageBuyingState) {
                                    is PackageBuyingState.Buying ->
                                        buyingState.packageToBuy == telePackagesStoreState.resolvePackageToBuy().orNull()
                                    else -> false
                                },
                                telePackagesStoreState.buyPackageFor
                            )
                        )
                    } ?: Text("")
                    }
                }
            ) {
                // The page body fills the screen on the theme's background colour.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                ) {
                    TelePackagesHeader.Render(telePackagesStoreState)

                    // Gets the current recipient and whether the package sheet is showing.
                    BuyPackageForSection(
                        telePackagesStoreState.buyPackageFor,
                        telePackagesStoreState.isShowingPackageToBuy
                    )
                    // Without a selected subscription the first available one is used
                    RecommendedPackagesSection
                        .showRecommendedPackages(
                            telePackagesStoreState,
                            if (selectedSubscription.isEmpty()) subscriptions.firstOrNull().toOptional() else selectedSubscription
                        )
                }
            }
        }

    }
}
