/*
 * Renders a bank picker: BankList shows a localized prompt above a two-column lazy grid, and each
 * grid cell is a BankCard for one config. Tapping a card passes that card's config to the list's
 * callback, so the chosen bank is kept by the caller, not here. Each card shows the bank's icon
 * from a URL when one is set; otherwise it shows the first character of the bank name on the
 * primary color.
 */
package app.banking.addcontact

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
import app.prinevik.ImageContent
import app.prinevik.ImageSource
import app.prinevik.showBackgroundAnimation
import app.ephone.banking.core.domain.models.BankSendMoneyConfig
import app.ui.localizeComposable

@Composable
fun BankCard(
    bankSendMoneyConfig: BankSendMoneyConfig,
    onClick: () -> Unit
) {
    // Modifier order matters here: the first 16dp padding sits outside the rounded surface
    // background, and the 8dp horizontal padding sits inside it. Because clickable comes last,
    // only the area inside both paddings responds to taps.
    Row(
        modifier = Modifier
            .height(100.dp)
            .padding(16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .padding(horizontal = 8.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        showBackgroundAnimation(
            padding = 42.dp,
            content = when {
                // This test and the background test below check the same condition, so a URL icon
                // gets a transparent backdrop and the letter fallback gets the primary color.
                bankSendMoneyConfig.bankIcon != null -> ImageContent.ImageContentSource(
                    ImageSource.UrlSource(
                        bankSendMoneyConfig.bankIcon!!
                    )
                )

                else -> ImageContent.TextContent(
                    text = bankSendMoneyConfig.bankName[0].toString(),
                    textColor = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp
                )
            }, backgroundColor = when {
                bankSendMoneyConfig.bankIcon != null -> Color.Transparent
                else -> MaterialTheme.colors.primary
            }
        )
        Spacer(Modifier.width(8.dp))
        Text(
            bankSendMoneyConfig.bankName,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun BankList(sendMoneyConfigs: List<BankSendMoneyConfig>, onBankSelected: (BankSendMoneyConfig) -> Unit) {
    Column {
        Text(
            localizeComposable("app.banking.send_money.select_bank.body", null),
            modifier = Modifier.padding(16.dp)
        )

        // Fixed(2) splits the width into two equal columns on any screen, and the cells fill row
        // by row in list order.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2)
        ) {
            // Each click lambda captures its own bank, so the callback receives the config of the
            // tapped cell.
            items(sendMoneyConfigs) { bank ->
                BankCard(
                    bankSendMoneyConfig = bank,
                    onClick = { onBankSelected(bank) }
                )
            }
        }
    }
}
