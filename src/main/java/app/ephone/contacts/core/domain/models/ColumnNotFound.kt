/*
 * Exception for a missing column, listing the columns that are available.
 */
package app.ephone.contacts.core.domain.models

class ColumnNotFound(column: String, availableColumns: List<String>) : Exception("Column $column not found | available ${availableColumns.toTypedArray().contentToString()}")
