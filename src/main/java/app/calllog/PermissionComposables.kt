/*
 * Supplies composables for the call log's permission area: two empty placeholders that draw
 * nothing, and a full-width PermissionStatusViewForList.Stateful built from permission models.
 */
package app.calllog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import permissionview.PermissionStatusViewForList
import permissionview.PermissionModel
import app.ui.compose.localizeComposable
import permission2.CallLogRead
import permission2.ContactsRead
import permission2.Permission.CallPhone
import permission2.Permission.GetAccount
import permission2.Permission.ReadPhoneState

object PermissionComposables {

	val emptyContentComposable: @Composable () -> Unit = {
	}

	val emptyContentAltComposable: @Composable () -> Unit = {
	}

	/**
	 * Builds five models covering call log reading, contacts reading, account access, placing
	 * calls and phone state. Each model pairs one permission with a message localized from its
	 * key, with no arguments passed.
	 */
	val permissionDialogComposable: @Composable () -> Unit = {
		PermissionStatusViewForList.Stateful(
			modifier = Modifier.fillMaxWidth(),
			models = listOf(
				PermissionModel(CallLogRead, localizeComposable("app.call.logs.permission_required", null)),
				PermissionModel(ContactsRead, localizeComposable("app.contact.permission_required", null)),
				PermissionModel(GetAccount, localizeComposable("app.permission.get_account_required", null)),
				PermissionModel(CallPhone, localizeComposable("app.call.permission_required", null)),
				PermissionModel(ReadPhoneState, localizeComposable("app.permission.phone_state_required", null))
			)
		)
	}
}
