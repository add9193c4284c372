/*
 * Renders the airtime purchase screen. It has a top bar with a back arrow and title, a two-tab row
 * (self, others) bound to a two-page pager, and the pager body from BuyAirtimeBodyContent inside
 * the scaffold padding. Model fields drive only what is shown, and every user action is routed to
 * the BuyAirtimeActions controller. Back, from the system or the arrow, first closes the phone
 * selector when it is open. The tab indicator uses a wallet theme color picked for contrast, and a
 * non-empty recipient number moves the pager to the others tab.
 */
package app.airtime.ui

import wallet.BuyAirtimeActions
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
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
import kotlinx.coroutines.launch
import localization.localizedString
import androidx.compose.foundation.pager.rememberPagerState
import app.wallet.ui.WalletThemeWrapper.WalletThemed
import app.wallet.ui.parseHexColor
import kotlin.math.abs

@Composable
fun BuyAirtimePage(
    model: BuyAirtimePageModel,
    controller: BuyAirtimeActions
) {
    // Enabled unconditionally, so system back never leaves the screen by itself and the controller
    // decides. It mirrors the top-bar arrow's onClick, so the two branches must change together.
    BackHandler(enabled = true) {
        if (model.isInPhoneSelectionMode) {
            controller.onClosePhoneSelector()
        } else {
            controller.onBack()
        }
    }
    
    // These are read before WalletThemed wraps the content, so they are the surrounding theme's
    // colors, not the wallet's.
    val surface = MaterialTheme.colors.background
    val onSurface = MaterialTheme.colors.onBackground
    
    // The page count is fixed at 2 to match the two Tab entries: page 0 is self and page 1 is
    // others.
    val pagerState = rememberPagerState { 2 }
    
    // Used only as the remember key, so themeColor is recomputed when this theme object changes.
    val themeConfig = model.config?.theme
    
    // Wallet color that stands out best against the background
    val themeColor = remember(themeConfig) {
        derivedStateOf {
            // Without a wallet config, the plain foreground color of the surrounding theme is
            // used.
            if (model.config == null) {
                onSurface
            } else {
                val color1 = model.config.theme.onPrimaryColor
                val lum1 = parseHexColor(color1).luminance()
                val lum2 = surface.luminance()
                // Luminance runs from 0 to 1. Example: a white onPrimary (1.0) on a light
                // background (0.95) differs by 0.05, which is under 0.5, so the primary color is
                // chosen. On a dark background (0.02) the gap is 0.98, so onPrimary is kept.
                if (abs(lum1 - lum2) < 0.5) {
                    parseHexColor(model.config.theme.primaryColor)
                } else {
                    parseHexColor(model.config.theme.onPrimaryColor)
                }
            }
        }
    }
    
    // Switch to the second tab once a phone number is present
    LaunchedEffect(model.othersPhoneNumber.isEmpty()) {
        // The effect key is the emptiness flag, so this reruns only when the number flips between
        // empty and non-empty, not on every keystroke. Becoming empty again does not scroll back
        // to page 0.
        if (model.othersPhoneNumber.isNotEmpty()) {
            pagerState.scrollToPage(1)
        }
    }
    
    // Tab onClick handlers are not suspending, so page animations are launched in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    
    WalletThemed(model.config) {
        Scaffold(
            topBar = {
                Column {
                    Row(
                        modifier = Modifier.background(MaterialTheme.colors.background),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = {
                            if (model.isInPhoneSelectionMode) {
                                controller.onClosePhoneSelector()
                            } else {
                                controller.onBack()
                            }
                        }) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                        Text(
                            text = localizedString("app.wallet.buy_airtime", null),
                            modifier = Modifier
                                .weight(1f)
                                .padding(16.dp),
                            color = MaterialTheme.colors.onBackground,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    TabRow(
                        selectedTabIndex = pagerState.currentPage,
                        backgroundColor = MaterialTheme.colors.background,
                        contentColor = MaterialTheme.colors.onBackground,
                        indicator = { tabPositions ->
                            if (tabPositions.isNotEmpty()) {
                                // The indicator is positioned by indexing tabPositions with the
                                // pager's current page. The isNotEmpty guard skips drawing while
                                // the list is empty.
                                TabRowDefaults.Indicator(
                                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                                    color = themeColor.value
                                )
                            }
                        },
                        divider = {}
                    ) {
                        // Tab order must match the page indices used in the selected checks and
                        // animateScrollToPage calls: self is 0 and others is 1.
                        Tab(
                            selected = pagerState.currentPage == 0,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(0) }
                            },
                            text = { Text(localizedString("app.wallet.buy_airtime.self", null)) },
                            icon = { Icon(Icons.Default.Person, contentDescription = null) }
                        )
                        Tab(
                            selected = pagerState.currentPage == 1,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(1) }
                            },
                            text = { Text(localizedString("app.wallet.buy_airtime.others", null)) },
                            icon = { Icon(Icons.Default.Phone, contentDescription = null) }
                        )
                    }
                }
            }
        ) { padding ->
            BuyAirtimeBodyContent(model, pagerState, controller)(padding)
        }
    }
}

// Formats the color as #RRGGBB, dropping the alpha channel
fun colorToHex(color: Color): String =
    String.format("#%06X", color.toArgb() and 0xffffff)
