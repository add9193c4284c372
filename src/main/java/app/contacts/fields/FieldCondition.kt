/*
 * Builds SQL condition text in one of three ways: a raw string, a field IN list test, or two
 * conditions joined.
 */
package app.contacts.fields

import app.collections.ValueList

class FieldCondition : SqlCondition {
    constructor(s: String, kind: Int) : super(s)
    constructor(field: ColumnField, list: ValueList?) : super(SqlBuilder.buildExpression(field, "IN", list, null))
    /**
     * A null lhs with rhs b gives "(b)"; lhs a with rhs b gives "(a) AND (b)".
     */
    constructor(lhs: SqlCondition?, rhs: SqlCondition) : super(if (lhs == null) "($rhs)" else "($lhs) AND ($rhs)")
}
