package app.contacts.db

import app.contact.db.ContactImDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactImDBModel rows; ContactImDaoImpl is the generated side.
 */
interface ContactImDao : SyncRepository<ContactImDBModel>
