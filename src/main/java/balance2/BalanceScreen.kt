/*
 * Renders a modal dialog that shows the balance from a balance request result. BalanceContent
 * reads the result's subtype: postpaid results go to BalanceBreakdown and prepaid results go to
 * PackageInfo. Below the amounts come an optional SIM row, a promo message and a row of action
 * buttons. A single isLowBalance flag, computed once per composition, picks the message text, its
 * colour and which action buttons appear. No state is held; every action goes back to the caller
 * through the lambdas passed in.
 */
package balance2

import ads.adRewardButton
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.telecom.balance.state.BalanceRequestResult as BalanceResult
import app.ui.common.ModalDialog
import dimens.padding
import localization.LocalLocalizer
import localization.localizeComposable
import optional.Optional as Option
import optional.Some
import app.prinevik.LoadingIndicator
import app.telecom.sim.SimSubscription
import app.sim.switcher.SimItem

object BalanceScreen {

@Composable
fun CreditRequestButton(
    enabled: Boolean,
    onRequest: () -> Unit,
) {
    // The localizer is read from the composition local, so the label follows whatever localizer
    // the surrounding tree provides.
    val lz = LocalLocalizer.current
    TextButton(onClick = onRequest) {
        // A loading indicator takes the label's place while enabled is true; the click still calls
        // onRequest in both cases.
        if (enabled) {
            LoadingIndicator()
        } else {
            Text(
                lz.translate("app.tele.balance", emptyMap()),
                fontSize = 16.sp,
            )
        }
    }
}

@Composable
fun BalanceContent(
    balanceResult: BalanceResult?,
    withSimSubscription: Option<SimSubscription>,
    onClose: () -> Unit,
    onRequestCredit: () -> Unit,
    onRecharge: () -> Unit,
    onBuyPackage: () -> Unit
) {

    // Only prepaid results below 3 count as low. For example, a balance of 2.5 gives true and 3.0
    // gives false. Postpaid and other results always give false.
    val isLowBalance = balanceResult is BalanceResult.PrepaidBalanceRequestResult && balanceResult.balance < 3

    ModalDialog(onClose) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Close Button
            Row {
                // The weighted spacer fills the row's leftover width, which pushes the close icon
                // to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(
                    onClick = onClose,
                    content = ActionButtons.closeButtonContent,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            // Balance Content
            when (balanceResult) {
                is BalanceResult.PostpaidBalanceRequestResult -> {
                    // Postpaid results show available credit as the headline figure, with unpaid
                    // and unbilled amounts under it.
                    BalanceBreakdown(
                        availableCredit = balanceResult.availableCreditAmount,
                        unpaid = balanceResult.unpaidAmount,
                        unbilled = balanceResult.unbilledAmount,
                        currency = balanceResult.currency
                    )
                }

                is BalanceResult.PrepaidBalanceRequestResult -> {
                    // The expiry value becomes a string here, so PackageInfo only checks it for
                    // null and prints it as it is.
                    PackageInfo(
                        balance = balanceResult.balance,
                        expiresOn = balanceResult.expiresOn?.toString(),
                        currency = balanceResult.currency,
                    )
                }

                // A null result throws during composition, so the dialog must only be composed
                // once a result exists. Subtypes other than the two above fall to the else branch
                // and show no amount.
                null -> throw NoWhenBranchMatchedException()

                else -> {}
            }

            Spacer(modifier = Modifier.height(4.dp))

            // The SIM row and its trailing 12dp spacer appear only when a subscription is present;
            // an empty Option leaves no gap.
            if (withSimSubscription is Some) {
                Box(modifier = Modifier.padding(padding())) {
                    // Converts the subscription to the type SimItem takes. iconTint is wrapped in
                    // a Color. A missing display name becomes "Sim" followed by the slot index
                    // plus one, so slot 0 shows "Sim 1".
                    SimItem(withSimSubscription.value.let { sim.SimSubscription(it.subscriptionId, Color(it.iconTint), it.displayName ?: "Sim ${it.simSlotIndex + 1}", it.simSlotIndex) }, true, 16f, 9.sp)
                }
                Spacer(modifier = Modifier.height(12.dp))
            }

            // The low-balance flag picks the localization key: a low prepaid balance gets the
            // too-low warning, and every other case gets the buy-package message.
            val switchPromoMessage = localizeComposable(
                if (isLowBalance) "app.tele.balance_to_low" else "app.tele.buy_package_save_money",
                null
            )

            // Red marks the low-balance warning; otherwise the theme's onSurface colour keeps the
            // message in the normal text colour.
            val switchPromoMessageColor = if (isLowBalance) {
                Color.Red
            } else {
                MaterialTheme.colorScheme.onSurface
            }

            Text(
                text = switchPromoMessage, modifier = Modifier
                    .padding(padding()),
                color = switchPromoMessageColor,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The ad reward button appears whatever the balance, and it is built from the
                // close callback.
                adRewardButton(ClickableButtonContent(onClose))

                // Low balance shows the credit and recharge buttons; otherwise only buy-package
                // shows. So the row holds the ad button plus either two or one text buttons.
                if (isLowBalance) {
                    TextButton(
                        onClick = onRequestCredit,
                        content = ActionButtons.getCreditButtonContent,
                    )
                }

                if (isLowBalance) {
                    TextButton(
                        onClick = onRecharge,
                        content = ActionButtons.rechargeButtonContent,
                    )
                }

                if (!isLowBalance) {
                    TextButton(
                        onClick = onBuyPackage,
                        content = ActionButtons.buyPackageButtonContent,
                    )
                }
            }
        }
    }
}

/**
 * Prepaid view. The balance is printed with Float's default toString, so 10 shows as "10.0" and
 * 2.5 as "2.5".
 */
@Composable
fun PackageInfo(
    balance: Float,
    expiresOn: String?,
    currency: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            // Total Balance
            Text(
                text = "$balance",
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Currency
            Text(
                text = localizeComposable(currency, null),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // Expires On
        if (expiresOn != null) {
            Text(
                text = "Expires on: $expiresOn",
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Postpaid view. availableCredit is always shown, and the unpaid and unbilled rows are added only
 * when their amounts are strictly positive.
 */
@Composable
fun BalanceBreakdown(
    availableCredit: Float,
    unpaid: Float,
    unbilled: Float,
    currency: String
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            // Total Balance
            Text(
                text = "$availableCredit",
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Currency
            Text(
                text = localizeComposable(currency, null),
            )
        }

        // Unpaid Amount (if applicable)
        if (unpaid > 0) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "Unpaid Balance",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "$unpaid",
                    modifier = Modifier.padding(padding()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = localizeComposable(currency, null),
                    modifier = Modifier.padding(padding()),
                    fontSize = 12.sp,
                )
            }
        }

        // Unbilled Amount (if applicable)
        if (unbilled > 0) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "Unbilled Balance",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "$unbilled",
                    modifier = Modifier.padding(padding()),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = localizeComposable(currency, null),
                    modifier = Modifier.padding(padding()),
                    fontSize = 12.sp,
                )
            }
        }

        // The trailing spacer is always added, so there is a fixed 8dp gap under the breakdown
        // whichever rows were shown.
        Spacer(modifier = Modifier.height(8.dp))

    }
}
}
