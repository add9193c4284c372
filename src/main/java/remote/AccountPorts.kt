package remote

typealias AccountRemotePort = app.ephone.feature.account.domain.ports.AccountRemotePort
