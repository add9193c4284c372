/*
 * Contract for loading, connecting and disconnecting a device runner account; loadAccount returns
 * an Optional.
 */
package ussd.login

import app.ephone.ussd.device_runner.domain.entities.UssdRunnerDeviceAccount
import optional.Optional

interface DeviceAccountPort {
	suspend fun loadAccount(): Optional<UssdRunnerDeviceAccount>

	suspend fun connect(
		account: UssdRunnerDeviceAccount,
	)

	suspend fun disconnect()
}
