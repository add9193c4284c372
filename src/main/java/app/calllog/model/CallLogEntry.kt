/*
 * Defines the shared shape of single and merged call-log entries, plus a merge step that groups
 * consecutive matching calls. The merge sorts calls newest first, then folds over them. Each call
 * either joins the group at the end of the accumulator, through SingleCallLog.mergeWith, or starts
 * a new one-call MergedCallLog.
 */
package app.calllog.model

import android.util.Log
import app.contacts.Contact
import app.redux.flow.Entity
import com.google.firebase.perf.FirebasePerformance

/**
 * a CallLogEntry is a generic representation of a phone call.
 * Could be a [SingleCallLog]
 * or a [MergedCallLog] (call logs merged)
 */
sealed interface CallLogEntry : Entity {

    val phoneNumber: String
    val contact: Contact?
    val callLogContact: CallLogContact?

    val dateFormatted: String
    val groupingKey: String
    val label: String?
    val accountName: String?
    val duration: Long?
    val type: CallLogType

    companion object {
    /**
     * Every element of the result is a MergedCallLog, even for a lone call, and an empty input
     * gives an empty list. Only adjacent calls merge. For example, calls at 300, 200 and 100 where
     * the 200 call has a different type give three groups.
     */
    fun List<SingleCallLog>.merge(): ArrayList<CallLogEntry>  {

        val trace = FirebasePerformance.getInstance().newTrace("CallLog.Merging")
        val startTime = System.currentTimeMillis()

        trace.start()



        val result = this
            .sortedWith(CallLogDateComparator()) // sort by date, newest first
            .fold(ArrayList()) { acc: ArrayList<CallLogEntry>, callLog: SingleCallLog ->

                if (acc.isNotEmpty() && callLog.mergeWith(acc.last()) != null) {
                    val mergedCallLog =
                        callLog.mergeWith(acc.last())
                    if (mergedCallLog != null) {
                        acc.removeAt(acc.size - 1) // remove last
                        acc.add(mergedCallLog)
                    }
                    acc
                } else {
                    (acc + MergedCallLog(listOf(callLog))).toMutableList() as ArrayList<CallLogEntry>
                }
            }


        // The elapsed milliseconds are also written to the debug log, alongside the performance
        // trace.
        trace.stop()

        val endTime = System.currentTimeMillis()

        Log.d("TIME MEASURE-CallLog.Merging", "${endTime - startTime}")

        return result
    }
    }
}
