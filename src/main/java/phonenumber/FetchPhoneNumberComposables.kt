/*
 * Provides fixed pieces of composable content for the phone number fetch screen: a copy icon, a
 * close icon, a reload label and a permission notice. They are kept as lambda values so callers
 * can pass them straight to slot parameters. None of them holds state. The reload label and
 * permission texts come from localizeComposable at composition time, while the icon descriptions
 * are fixed English strings.
 */
package phonenumber

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.util.i
import hv.x
import app.ui.localizeComposable
import permission2.Permission
import permissionview.PermissionModel
import permissionview.PermissionStatusViewForList

public object FetchPhoneNumberComposables {
    public val copyIconLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.ContentCopy,
                contentDescription = "Copy",
                modifier = Modifier.size(24.dp).i(x()),
            )
        }

    public val closeButtonLambda: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
            )
        }

    /**
     * The receiver is RowScope so this lambda fits a button's content slot; the label is centered.
     */
    public val reloadButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = localizeComposable("app.reload"),
                textAlign = TextAlign.Center,
            )
        }

    /**
     * The receiver is LazyItemScope so this can be used as a lazy list item. It covers two
     * permissions, placing calls and reading phone state, each with its own localized notice, and
     * adds a 16 dp gap below.
     */
    public val permissionNoticeLambda: @Composable LazyItemScope.() -> Unit =
        {
            PermissionStatusViewForList.Stateful(
                modifier = Modifier.fillMaxWidth(),
                models =
                    listOf(
                        PermissionModel(Permission.CallPhone, localizeComposable("app.call.permission_required")),
                        PermissionModel(Permission.ReadPhoneState, localizeComposable("app.permission.phone_state_required")),
                    ),
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
}
