package ports

typealias AccountRemotePort = app.ephone.feature.account.domain.ports.AccountRemotePort
typealias AccountServiceCachePort = app.ephone.feature.account.domain.ports.AccountServiceCachePort
