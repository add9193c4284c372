/*
 * A subclass with no state; separate instances are never equal.
 */
package app.backup.category

class MmsBackupCategory : BackupCategory()
