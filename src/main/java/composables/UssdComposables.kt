/*
 * Exposes a shared composable lambda that renders WalletSelectorView as content.
 */
package composables

import androidx.compose.runtime.Composable
import dalrenor.WalletSelectorView

public object UssdComposables {

	public val content: @Composable () -> Unit = {
		WalletSelectorView();
	}
}
