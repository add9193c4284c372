/*
 * Shows caller content above a reserved 24 dp slot in which a label, drawn in the theme error
 * color, animates in and out depending on whether label is null. The content lambda receives the
 * same non-null flag, so the caller can style its content to match while the message is shown.
 */
package app.prinevik

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun showOptionalLabel(
    label: String?,
    content: @Composable (Boolean) -> Unit
) {
    val animatedVisibility = label != null

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content(label != null)
        // Fixed-height slot so the layout does not jump when the label appears
        Box(
            modifier = Modifier.height(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The Column receiver is named because inside Box a bare AnimatedVisibility resolves
            // to the generic overload. The ColumnScope version expands and shrinks vertically by
            // default.
            this@Column.AnimatedVisibility(visible = animatedVisibility) {
                Column(horizontalAlignment = Alignment.Start) {
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = label ?: "",
                        fontSize = 14.sp,
                        color = MaterialTheme.colors.error,

                    )
                }
            }
        }

    }

}
