package airtime.services

/**
 * The port through which the refill page places its orders; RefillOrderAdapter implements it.
 */
interface AirtimeUserRepositoryPort
