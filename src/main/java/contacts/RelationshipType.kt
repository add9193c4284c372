package contacts

typealias RelationshipType = app.contacts.ContactLabel
