/*
 * Draws the airtime purchase screen: a top bar with a back arrow and a title, a two-tab row for
 * buying for yourself or for others, and a pager body built by BuyAirtimePagerContent. State is
 * read from the model, and every user action goes to the BuyAirtimeHandler controller. A tab click
 * does not scroll the pager itself; the pager moves only when model.currentTab changes. The tab
 * indicator colour comes from the bank theme, chosen by comparing luminance with the background.
 * colorToHex formats a Color as an opaque hex string.
 */
package app.airtime.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LeadingIconTab
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.airtime.flow.BuyAirtimeRecipient
import androidx.compose.foundation.pager.rememberPagerState
import app.ui.localizeComposable
import app.banking.home.BankThemedContent
import app.wallet.ui.parseHexColor
import app.airtime.ui2.RecipientSelectorComposables.forOthersIcon
import app.airtime.ui2.RecipientSelectorComposables.forOthersLabel
import app.airtime.ui2.RecipientSelectorComposables.forSelfIcon
import app.airtime.ui2.RecipientSelectorComposables.forSelfLabel
import app.prinevik.BackHandler
import kotlin.math.abs
import kotlinx.coroutines.launch
import lanmetec.BuyAirtimeHandler

@Composable
fun BuyAirtimePage(
    model: BuyAirtimePageModel,
    controller: BuyAirtimeHandler,
) {
    // The system back press follows the same rule as the top-bar arrow: it first closes the phone
    // selector if one is open, and otherwise resets the flow.
    BackHandler(isEnabled = true) {
        if (model.isInPhoneSelectionMode) {
            controller.closePhoneSelector()
        } else {
            controller.reset()
        }
    }

    val backgroundColor = MaterialTheme.colors.background
    val onBackgroundColor = MaterialTheme.colors.onBackground
    val bankConfig = model.config
    val theme = bankConfig?.theme
    // Recomputed only when theme changes, because the derived block reads no Compose state; a
    // change in the background colour alone keeps the earlier result.
    val primaryColor =
        remember(theme) {
            derivedStateOf {
                bankConfig?.let {
                    // Example: a white on-primary colour (luminance 1.0) on a light background
                    // (0.9) differs by 0.1, which is below 0.5, so the primary colour is used. On
                    // a dark background (0.05) the difference is 0.95, so the on-primary colour is
                    // used. Without a config the result falls back to onBackgroundColor.
                    val bankOnPrimaryColorLuminance = parseHexColor(it.theme.onPrimaryColor).luminance()
                    val backgroundColorLuminance = backgroundColor.luminance()

                    // Use the primary color when the on-primary color stands out too little from the background
                    if (abs(bankOnPrimaryColorLuminance - backgroundColorLuminance) < 0.5) {
                        parseHexColor(it.theme.primaryColor)
                    } else {
                        parseHexColor(it.theme.onPrimaryColor)
                    }
                } ?: onBackgroundColor
            }
        }

    // The page count is fixed at two: index 0 is for yourself and index 1 is for others, matching
    // the tab order. initialPage only applies the first time this is composed.
    val pagerState =
        rememberPagerState(
            pageCount = { 2 },
            initialPage = model.currentTab,
        )

    val scope = rememberCoroutineScope()

    // The animation runs in the page's own scope, so it is not tied to this effect: restarting the
    // effect does not cancel a scroll that is already running.
    LaunchedEffect(model.currentTab) {
        scope.launch {
            pagerState.animateScrollToPage(model.currentTab)
        }
    }

    BankThemedContent(config = bankConfig) {
        Scaffold(
            topBar = {
                Column {
                    Row(
                        modifier =
                            Modifier.background(
                                color = backgroundColor,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconButton(
                            onClick = {
                                if (model.isInPhoneSelectionMode) {
                                    controller.closePhoneSelector()
                                } else {
                                    controller.reset()
                                }
                            },
                        ) {
                            Icon(Icons.Default.ArrowBack, null)
                        }
                        Text(
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .padding(all = 16.dp),
                            text = "app.banking.buy_airtime".localizeComposable(),
                            fontWeight = FontWeight.Medium,
                            color = onBackgroundColor,
                        )
                    }

                    // The selected tab follows the pager's current page, not model.currentTab, so
                    // during an animated scroll the highlight follows the page that is showing.
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        backgroundColor = backgroundColor,
                        contentColor = onBackgroundColor,
                        indicator = { tabPositions ->
                            if (tabPositions.isNotEmpty()) {
                                TabRowDefaults.Indicator(
                                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                    color = primaryColor.value,
                                )
                            }
                        },
                        divider = {
                            Spacer(modifier = Modifier.size(0.dp))
                        },
                    ) {
                        // The click only asks the controller for FOR_SELF; the highlight changes
                        // once the model's currentTab has moved the pager.
                        LeadingIconTab(
                            selected = pagerState.currentPage == 0,
                            onClick = {
                                scope.launch {
                                    controller.changePage(BuyAirtimeRecipient.FOR_SELF)
                                }
                            },
                            text = { forSelfLabel() },
                            icon = { forSelfIcon() },
                        )
                        LeadingIconTab(
                            selected = pagerState.currentPage == 1,
                            onClick = {
                                scope.launch {
                                    controller.changePage(BuyAirtimeRecipient.FOR_OTHERS)
                                }
                            },
                            text = { forOthersLabel() },
                            icon = { forOthersIcon() },
                        )
                    }
                }
            },
        ) {
            // BuyAirtimePagerContent returns a function, which is called at once with the
            // Scaffold's content padding.
            BuyAirtimePagerContent(
                model,
                pagerState,
                controller,
            )(it)
        }
    }
}

/**
 * Masking to the low 24 bits drops alpha, so opaque red 0xFFFF0000 becomes "#FF0000" in six
 * uppercase hex digits.
 */
@Suppress("MAGIC_NUMBER")
fun colorToHex(color: Color): String = "#%06X".format(0xFFFFFF and color.toArgb())
