/*
 * Provides composable lambdas for contact field labels and a red remove icon. Each lambda is
 * created once in the object, so callers can pass the same instance as a slot, such as a
 * placeholder or button content. Label text is looked up through LocalLocalizer with an empty
 * argument list.
 */
package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalLocalizer

object ContactFieldSingletons {
  @Composable
  private fun JobTitleLabelContent() = Text(LocalLocalizer.current("app.contact.job.title", emptyList()))
  val jobTitleLabel: @Composable () -> Unit = @Composable { JobTitleLabelContent() }


  @Composable
  private fun CompanyLabelContent() = Text(LocalLocalizer.current("app.contact.company", emptyList()))
  val companyLabel: @Composable () -> Unit = @Composable { CompanyLabelContent() }

  @Composable
  private fun RemoveButtonContent() = Icon(
    imageVector = Icons.Filled.Remove,
    contentDescription = "Remove",
    tint = Color.Red
  )
  /**
   * The remove icon is always tinted red, whatever the surrounding content color is.
   */
  val removeButton: @Composable () -> Unit = @Composable { RemoveButtonContent() }
}
