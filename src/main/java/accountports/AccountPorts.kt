package accountports

typealias AccountRemotePort = app.ephone.feature.account.domain.ports.AccountRemotePort
typealias AccountCachePort = ports.AccountCachePort
typealias AccountPort = ports.AccountServiceCachePort
