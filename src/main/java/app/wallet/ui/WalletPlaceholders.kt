/*
 * Defines a reusable lazy-list item for a wallet with no transactions. It stacks an animation from
 * a raw resource, a 16dp gap and centred localized text in a horizontally centred column.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prinevik.RemoteAnimation
import app.ui.localizeComposable
import com.jalvelio.ephone.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn

object WalletPlaceholders {
    /**
     * The lambda has a LazyItemScope receiver, so it can be used directly as the body of a
     * lazy-list item. The column is at least 420dp tall and has 32dp of bottom padding.
     */
    val noTransactionsContent: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.heightIn(min = 420.dp).padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RemoteAnimation(
                resId = R.raw.empty_transaction,
                modifier = Modifier.height(220.dp)
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // After 16dp of side padding, the text takes 70% of the remaining width, so long
            // messages wrap into a narrow centred block.
            Text(
                text = localizeComposable("app.wallet.home.no_transactions", null),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(0.7f), textAlign = TextAlign.Center
            )
        }
    }
}
