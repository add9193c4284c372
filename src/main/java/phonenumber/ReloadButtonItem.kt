/*
 * Renders the trailing reload entry of the phone number list: a 16dp gap and then a full-width
 * button that calls the given retry callback.
 */
package phonenumber

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope

class ReloadButtonItem(
    private val onRetry: () -> Unit,
) {
    /**
     * Declared as an extension on LazyItemScope, so it must be invoked inside an item block, as
     * PhoneNumberLazyContent does through with.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(
            modifier = Modifier.height(16.dp)
        )

        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
            content = FetchPhoneNumberComposables.reloadButtonLambda,
        )
    }
}
