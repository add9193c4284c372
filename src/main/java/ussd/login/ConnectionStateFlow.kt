/*
 * Maps device runner states to a connected flag: true only for a Home state whose status is
 * CONNECTED.
 */
package ussd.login

import app.ephone.ussd.device_runner.state.ConnectionStatus
import app.ephone.ussd.device_runner.state.DeviceRunnerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ConnectionStateFlow(
	private val source: Flow<DeviceRunnerState>,
) : Flow<Boolean> {
	/**
	 * Each collection re-collects source, emitting one Boolean per state.
	 */
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source
			.map { state ->
				val home = state as? DeviceRunnerState.Home
				home?.connectionStatus == ConnectionStatus.CONNECTED
			}.collect(collector)
	}
}
