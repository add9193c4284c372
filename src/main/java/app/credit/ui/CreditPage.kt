/*
 * Composes the credit service screen and turns store events into navigation, recharge requests and
 * toast messages. The three stores come from Koin. A remembered flag records whether the current
 * SIM's operator is 63601; subscription switches update it and can re-trigger the debt check.
 * Completed USSD results from the credit store become an optional message, shown only when one
 * applies. The layout is a bottom sheet for the selected credit detail, laid over a column holding
 * a header row and a lazy list built by CreditPageContent, and every user action is forwarded to
 * the CreditDetailListener.
 */
package app.credit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.navigation.state.NavigationStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherEvent
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore

import app.prinevik.MyBottomSheetLayout

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents

import app.credit.usecase.CheckDebtBalanceResult
import app.credit.usecase.CheckEligibilityResult
import app.credit.usecase.GetCreditResult
import app.credit.events.CreditStoreEventProcessor.store as creditStore
import localization.LocalLocalizer
import app.ui.common.showToast as showMessage
import app.analytics.recharge.RechargeStore
import app.scratchcard.RechargeView
import app.sim.switcher.SimSubscriptionSwitcherView
import app.compose.effect.observeEvents

import org.koin.androidx.compose.get

@Composable
fun CreditPage(model: CreditPageModel, controller: CreditDetailListener) {
    // These stores are resolved from the Koin container inside composition, so they are whatever
    // instances its definitions provide.
    val navigationStore: NavigationStore = get()
    val rechargeStore: RechargeStore = get()
    val simSwitcherStore: SimSubscriptionSwitcherStore = get()

    // The credit service menu is offered only on operator 63601
    val isOperatorSupported = remember { mutableStateOf(simSwitcherStore.getCurrentSubscription().value?.operatorId == "63601") }
    // On a switch, the flag is recomputed from the new subscription. Only a switch to 63601 asks
    // the debt view model to check again; the safe calls make that a no-op when either the view
    // model or its callback is null.
    simSwitcherStore.observeEvents { event, _ ->
        when (event) {
            is SimSubscriptionSwitcherEvent.Switched -> {
                isOperatorSupported.value = event.subscription.operatorId == "63601"
                if (isOperatorSupported.value) {
                    model.creditDebtViewModel?.onCheckAgain?.invoke()
                }
            }

            else -> {}
        }
    }

    // Each result branch below evaluates to an optional string, and `?.let` shows a toast only for
    // a non-null value, so null outcomes stay silent.
    creditStore.observeEvents { event, _ ->
        when (event) {
            // A close request pops this page off the shared navigation stack.
            CreditStoreEvents.PageCloseRequested -> {
                navigationStore.pop()
            }

            // Paying the debt is handed off by dispatching a fresh open request to the recharge
            // store instead of being handled on this page.
            CreditStoreEvents.PayDebtRequested -> {
                RechargeEvent.RechargeOpenRequested().let { rechargeStore.dispatch(it) }
            }

            is CreditStoreEvents.CheckEligibilityCompleted -> when (val result = event.result) {
                is CheckEligibilityResult.Success -> null

                is CheckEligibilityResult.USSDFailure -> result.value.describe()
                is CheckEligibilityResult.UnknownResponse -> result.message

                // Ineligible, like Success, produces no message for eligibility checks.
                CheckEligibilityResult.Ineligible -> {
                    null
                }
            }?.let { message ->
                showMessage(message)
            }

            is CreditStoreEvents.CheckDebtCompleted -> if (!event.wasRequestedSilently) when (val result =
                event.result) {
                is CheckDebtBalanceResult.Success -> {
                    "Your debt is ${result.debt}"
                }

                is CheckDebtBalanceResult.USSDFailure -> result.value.describe()
                // Unavailable shows nothing. Silent requests skip this whole `when`, because the
                // `if` wraps it together with the `let`. A visible Success with a debt of 50 shows
                // "Your debt is 50".
                CheckDebtBalanceResult.Unavailable -> {
                    null
                }

                is CheckDebtBalanceResult.UnknownResponse -> {
                    // An unparsed response shows the raw message carried by the result.
                    result.message
                }

            }?.let { message ->
                showMessage(message)
            }

            is CreditStoreEvents.GetCreditCompleted -> when (val result = event.result) {
                // Success is the only outcome here that shows a fixed text rather than one taken
                // from the result.
                GetCreditResult.Success -> "Credit is successfully provided for you!"

                is GetCreditResult.USSDFailure -> result.value.describe()
                is GetCreditResult.UnknownResponse -> result.message
                // Both of these outcomes evaluate to null, so no toast is shown.
                GetCreditResult.Ineligible, GetCreditResult.Unavailable -> {
                    null
                }
            }?.let { message ->
                showMessage(message)
            }

            else -> {}
        }
    }

    // The recharge view is composed at the top level of this page, outside the bottom sheet
    // layout.
    RechargeView.Content()

    // The sheet is visible only when both conditions hold. The null check inside sheetContent
    // still draws an empty Text if the detail model is absent while the sheet is composed.
    MyBottomSheetLayout(visible = model.showingSelected && model.selectedCreditDetailViewModel != null,
        sheetContent = {
            if (model.selectedCreditDetailViewModel != null) {
                CreditItem(
                    model.selectedCreditDetailViewModel
                )
            } else {
                // An empty Text is used as placeholder sheet content when no detail model is
                // selected.
                Text("")
            }

        }, onStateChange = { isVisible ->
            if (!isVisible) {
                // Any change to hidden reports a dismissal to the controller, and returning true
                // accepts every state change.
                controller.onDismiss()
            }
            true
        }, content = {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Row(
                    modifier = Modifier.padding(8.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back icon is taken from CreditMenuContent, and a tap is delegated to the
                    // controller.
                    IconButton(
                        onClick = { controller.onBack() },
                        content = CreditMenuContent.backIcon
                    )
                    Spacer(Modifier.width(8.dp))
                    // The title text is looked up by localization key with no arguments and is
                    // ellipsized if it overflows.
                    Text(
                        text = LocalLocalizer.current.translate("app.tele.credit_service", emptyMap()),
                        fontSize = 21.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The weighted spacer pushes the SIM switcher and the menu to the end of the
                    // row.
                    Spacer(Modifier.weight(1f))
                    // The menu's open state is remembered here. Opening the icon sets it to true,
                    // and either item click or a dismiss request resets it to false.
                    var isMenuExpanded = remember { mutableStateOf(false) }
                    SimSubscriptionSwitcherView.Content(
                        modifier = Modifier.padding(start = 8.dp)
                            .size(52.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
                    )
                    // The overflow menu is offered only while the operator flag is true. The
                    // DropdownMenu is nested inside the IconButton.
                    if (isOperatorSupported.value) {
                        IconButton(onClick = { isMenuExpanded.value = true }) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                            DropdownMenu(
                                expanded = isMenuExpanded.value,
                                onDismissRequest = { isMenuExpanded.value = false }
                            ) {
                                // Each item first calls its controller action and then closes the
                                // menu.
                                DropdownMenuItem(
                                    onClick = {
                                        controller.onCheckDebt()
                                        isMenuExpanded.value = false
                                    },
                                    content = CreditMenuContent.checkDebtItem
                                )
                                // The eligibility check follows the same pattern: it calls the
                                // controller, then collapses the menu.
                                DropdownMenuItem(
                                    onClick = {
                                        controller.onCheckEligibility()
                                        isMenuExpanded.value = false
                                    },
                                    content = CreditMenuContent.checkEligibilityItem
                                )
                            }
                        }
                    }
                }
                // The weight lets the list take the height left under the header row.
                // CreditPageContent receives the flag's state object rather than its value, so it
                // can read later switches.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    content = CreditPageContent(model, isOperatorSupported)
                )
            }
        })
}
