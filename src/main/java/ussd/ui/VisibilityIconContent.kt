package ussd.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.icons2.q3_2
import app.icons2.r3_2

class VisibilityIconContent(
  private val visibleState: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    // Reading visibleState.value here makes the icon recompose whenever visibility changes.
    Icon(
      imageVector = if (visibleState.value) r3_2.a() else q3_2.a(),
      contentDescription = "Visibility",
    )
  }
}
