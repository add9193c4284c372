/*
 * Shows a transaction's USSD response as centred, full-width monospace text with 16dp padding on
 * every side.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.wallet.core.domain.models.WalletTransaction
import androidx.compose.ui.text.font.FontFamily

@Composable
private fun TransactionUssdText(transaction: WalletTransaction) {
    // Monospace gives every character the same width, so any spacing-based layout in the response
    // keeps its columns. The string is passed through unchanged.
    Text(
        text = transaction.ussdResponse,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        fontSize = 14.sp,
        fontFamily = FontFamily.Monospace,
        textAlign = TextAlign.Center
    )
}
