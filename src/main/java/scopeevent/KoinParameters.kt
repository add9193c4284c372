package scopeevent

/**
 * The parameters a Koin definition is called with.
 */
typealias KoinParameters = org.koin.core.parameter.ParametersHolder
