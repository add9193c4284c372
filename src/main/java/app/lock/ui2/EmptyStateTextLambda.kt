package app.lock.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class EmptyStateTextLambda {
    @Composable
    operator fun invoke(color: Color): Unit = Icon(l1.b0_2.a(), "", tint = Color.e)
}
