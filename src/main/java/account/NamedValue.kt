package account

typealias NamedValue = names.NamedValue
