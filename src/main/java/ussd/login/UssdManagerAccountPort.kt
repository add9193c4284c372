/*
 * Implements DeviceAccountPort over the USSD device manager preference store, keeping only the
 * account token under the deviceManagerToken key. connect writes it, disconnect removes it, and
 * loadAccount reads it back.
 */
package ussd.login

import optional.toOptional

import android.content.Context
import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import optional.Optional
import app.settings.storage.AppDataStores

class UssdManagerAccountRepository(
	private val context: Context,
) : DeviceAccountPort {
	override suspend fun connect(
		account: UssdRunnerDeviceAccount,
	) {
		// A null token writes nothing and leaves any stored token in place.
		if (account.token != null) {
			AppDataStores.getUssdDeviceManagerPrefs(context)
				.writeValue("deviceManagerToken", account.token)
		}
	}

	override suspend fun disconnect() {
		AppDataStores.getUssdDeviceManagerPrefs(context)
			.removeValue("deviceManagerToken")
	}

	override suspend fun loadAccount(): Optional<UssdRunnerDeviceAccount> {
		val token =
			AppDataStores.getUssdDeviceManagerPrefs(context)
				.readString("deviceManagerToken")

		// A rebuilt account carries only the token.
		return token?.let {
				UssdRunnerDeviceAccount(token = it)
			}.toOptional()
	}
}
