package converters

/**
 * The type converters of the package cache; the DAO keeps one instance.
 */
class Converters
