/*
 * Page body that takes the scaffold's padding values and lays out a top-start column. Once the
 * model has a config, the column holds a horizontal pager whose pages are drawn by
 * AirtimePagerContent with the same model and action handler.
 */
package app.airtime.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import wallet.BuyAirtimeActions

class BuyAirtimeBodyContent(
  val model: BuyAirtimePageModel,
  val pickerState: PagerState,
  val onAction: BuyAirtimeActions
): @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    Column(
      modifier = Modifier.padding(paddingValues),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // With a null config the column stays empty and pickerState is bound to no pager.
      if (model.config != null) {
        HorizontalPager(state = pickerState) { page -> AirtimePagerContent(model, onAction)(this, page) }
      }
    }
  }
}
