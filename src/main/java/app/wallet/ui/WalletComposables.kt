/*
 * Jetpack Compose UI for wallet cards. walletAccountCard draws a tappable card with a logo, a name
 * and, when an account is given, a balance that an eye icon masks or reveals. walletConfigGrid
 * arranges one such card per config in a two-column grid. The grid's cards get no account and only
 * pass the tapped config back through onConfigChanged. Each card keeps its own show-balance state,
 * so toggling one card leaves the others unchanged.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig

@Composable
fun walletAccountCard(
    modifier: Modifier = Modifier,
    walletConfig: WalletConfig,
    walletAccount: WalletAccount?,
    onClick: () -> Unit
) {
    // Each card instance holds its own flag, starting hidden. remember keeps it across
    // recompositions but not after the card leaves composition, for example when a grid cell
    // scrolls away and is disposed.
    var showBalance by remember { mutableStateOf(false) }

    // Modifier order matters here. The first padding is an outer margin left uncolored, so the
    // rounded background and the click area cover only the inner box. The second padding insets
    // the content inside that box.
    Column(
        modifier = modifier
            .padding(16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clickable { onClick() }
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WalletLogo(walletConfig, 42f)

        Spacer(Modifier.height(16.dp))

        Text(
            walletConfig.name,
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis
        )

        // The fixed 20dp height reserves the balance line even when walletAccount is null, so
        // cards with and without an account stay the same height.
        Row(
            modifier = Modifier.height(20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            walletAccount?.let { walletAccount ->
                val totalBalance = walletAccount.totalBalance
                // The balance is formatted with two decimals in the default locale, so 1234.5
                // becomes "1234.50", or "1234,50" in locales that use a comma. While hidden, the
                // fixed mask "**.**" is shown instead.
                val balanceText = if (showBalance) {
                    "%.2f".format(totalBalance)
                } else {
                    "**.**"
                }

                // The symbol comes from whichever child the map yields first. With no children or
                // a null currency it is empty, and the text then ends in a space.
                val currencySymbol = walletAccount.children.values
                    .firstOrNull()?.currency?.symbol ?: ""

                Text(
                    text = "$balanceText $currencySymbol",
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp,
                    modifier = Modifier.alpha(0.5f),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )

                // The icon after this gap has its own clickable nested inside the card. A tap on
                // it flips showBalance and is consumed there, so the card's onClick does not fire.
                // The clip comes before clickable so the ripple stays circular.
                Spacer(Modifier.width(4.dp))

                // Eye Icon (show/hide)
                Icon(
                    imageVector = if (showBalance) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(CircleShape).clickable { showBalance = !showBalance }
                        .padding(4.dp),
                    tint = MaterialTheme.colors.onSurface
                )
            }
        }
    }
}

@Composable
fun walletConfigGrid(
    configs: List<WalletConfig>,
    onConfigChanged: (WalletConfig) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth()
    ) {
        // Every card gets a null account, so its balance row stays empty. Tapping a card reports
        // that card's config.
        items(configs) { config ->
            walletAccountCard(
                walletConfig = config,
                walletAccount = null,
                onClick = { onConfigChanged(config) }
            )
        }
    }
}
