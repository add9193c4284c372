package app.contacts.fields

// Fields of this set that also appear in [fields].
fun ContactFieldSet<*>.intersect(fields: Set<*>): Set<*> {
    // The result keeps the iteration order of S(); entries repeated in fields appear once.
    return S().intersect(fields)
}
