/*
 * Fixed-size Compose spacers. Each named preset passes its dp number to spacerWidth or
 * spacerHeight, and these emit an empty Spacer sized on one axis only.
 */
package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object Spacers {
  @Composable fun spacerWidth4() = spacerWidth(4f)

  @Composable fun spacerWidth8() = spacerWidth(8f)

  /**
   * intValue is a Float read as dp, so spacerWidth(4f) gives a Spacer 4.dp wide.
   */
  @Composable
  fun spacerWidth(intValue: Float) {
    Spacer(Modifier.width(intValue.dp))
  }

  @Composable fun spacerHeight16() = spacerHeight(16f)

  @Composable fun spacerHeight24() = spacerHeight(24f)

  @Composable fun spacerHeight32() = spacerHeight(32f)

  @Composable fun spacerHeight4() = spacerHeight(4f)

  @Composable fun spacerHeight8() = spacerHeight(8f)

  @Composable
  fun spacerHeight(intValue: Float) {
    Spacer(Modifier.height(intValue.dp))
  }
}
