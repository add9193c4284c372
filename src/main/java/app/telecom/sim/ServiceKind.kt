package app.telecom.sim

// Service kinds for different telecom capabilities.
enum class ServiceKind { CALL, SMS, DATA }
