package callsource

typealias CallSettingsStore = callsettings.CallSettingsStore
