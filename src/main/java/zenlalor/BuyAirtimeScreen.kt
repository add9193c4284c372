package zenlalor

import androidx.compose.runtime.Composable
import app.airtime.ui2.BuyAirtimePage
import lanmetec.BuyAirtimeHandler
import presentation.BuyAirtimePagePresenter

/**
 * The bank airtime page (/services/bank/buy-airtime): the presenter's model drawn by
 * BuyAirtimePage, its commands going to the handler.
 */
class BuyAirtimeScreen(
    private val entityProvider: BuyAirtimePagePresenter,
    private val processor: BuyAirtimeHandler,
) {
    @Composable
    fun Content() {
        BuyAirtimePage(model = entityProvider.observeState().value, controller = processor)
    }
}
