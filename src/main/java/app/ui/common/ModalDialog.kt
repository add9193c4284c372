/*
 * Shows caller content inside a Compose dialog with default properties and sends every dismiss
 * request the dialog raises to onDismiss.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ModalDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) =
  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(),
  ) {
    // The box fills the dialog width less 24dp on each side and pins the content to its bottom
    // centre.
    Box(
      modifier =
        Modifier
          .fillMaxWidth(1f)
          .padding(horizontal = 24.dp),
      contentAlignment = Alignment.BottomCenter,
    ) {
      content()
    }
  }
