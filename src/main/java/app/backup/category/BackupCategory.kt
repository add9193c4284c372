/*
 * Sealed base type, so its subclasses must share this package and module.
 */
package app.backup.category

sealed class BackupCategory
