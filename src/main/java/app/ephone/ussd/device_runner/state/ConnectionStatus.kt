package app.ephone.ussd.device_runner.state

/**
 * The device's link to the USSD manager as the home page shows it (switch and status text).
 */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
}
