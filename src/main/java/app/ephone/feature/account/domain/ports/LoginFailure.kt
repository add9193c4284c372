package app.ephone.feature.account.domain.ports

typealias LoginFailure = login.LoginFailure
