package app.wallet.send

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.ephone.wallet.core.domain.models.WalletSendMoneyConfig

// Content of one list item: shows the config at the index and reports its selection.
public class ConfigItemContent constructor(public val configs: List<WalletSendMoneyConfig>, public val onSelect: Function1<WalletSendMoneyConfig, Unit>) {
    @Composable
    public operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val config: WalletSendMoneyConfig = this.configs.get(index) as WalletSendMoneyConfig
        // The callback captures this index's config, so a tap reports the item that was drawn, not
        // a later lookup.
        SendMoneyWalletItem(config, {
            onSelect.invoke(config)
        })
    }
}
