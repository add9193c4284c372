package dragdrop.contacts

/**
 * What a drop target is, and so the outline it reports to the store: the round drop zones down the
 * contacts page are Zone (a circle).
 */
enum class DropTargetKind {
    Zone,
}
