/*
 * Lists the four reasons a telecom lookup can fail, as singleton objects that each have a fixed
 * debug name.
 */
package app.telecom.error

/**
 * 电信相关错误类型
 */
sealed interface TelecomError {
    /**
     * 权限被拒绝
     */
    object PermissionDenied : TelecomError

    /**
     * 未启用 SIM 卡
     */
    object SimDisabled : TelecomError

    /**
     * 在飞行模式下
     */
    object InAirplaneMode : TelecomError

    /**
     * 网络运营商无法识别
     */
    object NetworkOperatorUnrecognized : TelecomError

    /**
     * This when has no else branch, so a new case will not compile until it gets a name here.
     */
    fun describe() = when (this) {
        InAirplaneMode -> "InAirplaneMode"
        NetworkOperatorUnrecognized -> "NetworkOperatorUnrecognized"
        PermissionDenied -> "PermissionDenied"
        SimDisabled -> "SimDisabled"
    }
}
