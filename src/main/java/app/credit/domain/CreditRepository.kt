package app.credit.domain

typealias CreditRepository = repositories.CreditRepository
