/*
 * Shows the wallets available for sending money as a two-column grid under a localized prompt.
 * Each cell is a tappable row with the wallet's icon or initial and its name. A tap hands the
 * chosen WalletSendMoneyConfig back through onWalletSelected, and the grid keeps no state of its
 * own.
 */
package app.wallet.send

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig
import app.prinevik.ImageContent
import app.prinevik.ImageSource
import app.prinevik.showBackgroundAnimation
import app.ui.localizeComposable

@Composable
fun SendMoneyWalletGrid(sendMoneyConfigs: List<WalletSendMoneyConfig>,onWalletSelected: (WalletSendMoneyConfig) -> Unit) {
    Column(
        modifier = Modifier
    ) {
        Text(
            text = localizeComposable("app.wallet.send_money.select_wallet.body"),
            modifier = Modifier.padding(16.dp),
        )
        Spacer(Modifier.height(16.dp))

        // The grid is fixed at two columns whatever the screen width; an empty list shows only the
        // prompt and the spacer.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2)
        ) {

            // Each cell captures its own config in the click lambda, so the callback receives the
            // exact entry that was tapped.
            items(items = sendMoneyConfigs) { walletSendMoneyConfig ->
                SendMoneyWalletItem(
                    walletSendMoneyConfig = walletSendMoneyConfig,
                    onClick = {
                        onWalletSelected(walletSendMoneyConfig)
                    }

                )
            }
        }
    }
}
@Composable
fun SendMoneyWalletItem(walletSendMoneyConfig: WalletSendMoneyConfig, onClick: () -> Unit) {

    // Modifier order matters here. The outer 16dp padding sits outside the rounded surface
    // background and the 8dp horizontal padding sits inside it. Because clickable comes last, only
    // the area inside both paddings reacts to taps, and the 100dp height includes the outer
    // padding.
    Row(
        modifier = Modifier
            .height(100.dp)
            .padding(16.dp)

            .background(
                color = MaterialTheme.colors.surface,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 8.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With an icon URL, the image loads from that URL over a transparent background. Without
        // one, the first character of walletName is drawn in onPrimary over the primary color, so
        // a wallet named Beta shows B.
        showBackgroundAnimation(
            padding = 42.dp,
            content = if (walletSendMoneyConfig.walletIcon != null) {
                ImageContent.ImageContentSource(ImageSource.UrlSource(walletSendMoneyConfig.walletIcon!!))
            } else {

                ImageContent.TextContent(
                    text = walletSendMoneyConfig.walletName[0].toString(),
                    textColor = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp
                )
            },
            backgroundColor = if (walletSendMoneyConfig.walletIcon != null) Color.Transparent else MaterialTheme.colors.primary,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = walletSendMoneyConfig.walletName,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis
        )
    }

}
