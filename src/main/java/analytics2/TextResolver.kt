package analytics2

/**
 * Resolves a text from an entity id and a key.
 */
interface TextResolver {
    /**
     * @param entityId id of the translation entity
     * @param key key within the entity
     */
    fun translate(entityId: String, key: String): String
}
