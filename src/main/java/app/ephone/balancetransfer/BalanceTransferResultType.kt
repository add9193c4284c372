package app.ephone.balancetransfer

/**
 * How a balance transfer request ended; stored by constant name in resultType.
 */
enum class BalanceTransferResultType {
    CONFIG_NETWORK_NOT_SUPPORTED,
    CONFIG_NETWORK_NOT_RECOGNIZED,
    PERMISSION_DENIED,
    CONFIG_NETWORK_IN_AIRPLANE_MODE,
    CONFIG_NETWORK_SIM_DISABLED,
    UNKNOWN,
    INVALID_PHONE_NUMBER,
    USSD_FAILURE_RESPONSE,
    USSD_CALL_PERMISSION_DENIED,
    USSD_CALL_CANCELLED,
    USSD_TIMEOUT,
    RESPONSE,
    INVALID_AMOUNT,
    USSD_NODE_UNKNOWN,
}
