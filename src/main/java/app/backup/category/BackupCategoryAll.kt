/*
 * A stateless singleton subclass, so equality is by identity.
 */
package app.backup.category

object BackupCategoryAll : BackupCategory()
