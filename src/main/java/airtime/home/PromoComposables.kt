package airtime.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

/**
 * The airtime home page's top bar contents: the back arrow, the history icon and the apply-promo
 * menu item.
 */
object PromoComposables {
    val promoIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null) }

    val historyIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.History, contentDescription = null) }

    val applyPromoItem: @Composable RowScope.() -> Unit = { Text(text = "app.airtime.apply_promo_code".localizeComposable()) }
}
