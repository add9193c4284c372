package telephony

/**
 * The SIM's state as TelephonyHelper.simState reads it from TelephonyManager's SIM_STATE codes
 * (1 to 9 in their order; any other code is UNKNOWN).
 */
enum class SimState {
    UNKNOWN,
    ABSENT,
    PIN_REQUIRED,
    PUK_REQUIRED,
    NETWORK_LOCKED,
    READY,
    NOT_READY,
    PERM_DISABLED,
    CARD_IO_ERROR,
    CARD_RESTRICTED,
}
