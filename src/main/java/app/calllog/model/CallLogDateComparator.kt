/*
 * Orders call logs by timestamp, descending, so the newest call sorts first.
 */
package app.calllog.model

class CallLogDateComparator : Comparator<SingleCallLog> {
    override fun compare(o1: SingleCallLog, o2: SingleCallLog): Int {
        return compareValues(o2.timestamp, o1.timestamp)
    }
}
