/*
 * Defines the closed set of events the SMS screens send through the redux Event type, grouped into
 * page and setting lock, per-thread actions, and custom category management. Every type only
 * carries data and defines no behaviour beyond equality, hashing and text. Several groups reuse
 * the same simple names, such as Toggle, DeleteEvents, Selected and Cancelled, so code that
 * handles them must qualify them with their parent group. A `when` over one sealed group can be
 * checked for completeness, so adding a subtype forces every such exhaustive `when` to handle it.
 */
package com.jalvelio.ephone.modules.sms.application.sms

import app.data.state.LoadEvent
import app.message.state.SmsThread
import app.message.state.ThreadFilter
import app.translation.LoadCategoriesFailure
import app.translation.SmsBase
import app.translation.SmsPayloadKind
import optional.Empty
import optional.Optional
import redux.Event
import sms.ContactLabel

/**
 * Sealed, so all subtypes are the nested classes below and no code outside this file can add one.
 */
sealed class SmsEvents : Event {

    sealed class LockEvents : SmsEvents() {
        /**
         * The no-argument constructor is protected on a final class, so the public constructor is
         * the only way to build one from other code, and it always sets lock.
         */
        class SetLockSmsSetting protected constructor() : LockEvents() {
            constructor(lock: Boolean) : this() { this.lock = lock }

            // Set by the public constructor.
            var lock: Boolean = false
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SetLockSmsSetting) return false
                return lock == other.lock
            }

            /**
             * Agrees with equals by mapping the only field to two buckets: SetLockSmsSetting(true)
             * hashes to 1 and SetLockSmsSetting(false) hashes to 0.
             */
            override fun hashCode(): Int = if (lock) 1 else 0

            override fun toString(): String = "SetLockSmsSetting(lock=$lock)"
        }

        object LockSmsPageRequested : LockEvents()
        object LockSmsPage : LockEvents()
        object UnlockSmsPageRequested : LockEvents()
        object UnlockSmsPage : LockEvents()
    }

    sealed class ThreadEvents : SmsEvents() {
        /**
         * These thread delete events carry no thread ids, unlike CategoryEvents.DeleteEvents,
         * which carry the category id.
         */
        sealed class DeleteEvents : ThreadEvents() {
            object Initiated : DeleteEvents()
            object Confirmed : DeleteEvents()
            object Cancelled : DeleteEvents()
            object Succeeded : DeleteEvents()
            /**
             * Not a data class and equals is not overridden, so two Failed events compare equal
             * only if they are the same instance. The failure is private, so no code outside this
             * class can read it.
             */
            class Failed(private val failure: SmsBase) : DeleteEvents()
        }

        /**
         * Wraps a generic load event for the thread list, so loading, result and error cases all
         * arrive through this one subtype.
         */
        class DataLoadEvents(val value: LoadEvent<List<SmsThread>>) :
            ThreadEvents()

        sealed class BlockEvents : ThreadEvents() {
            data class Toggle(val ids: List<String>) : BlockEvents()
            /**
             * Built like SetLockSmsSetting: the public constructor always sets ids to a non-null
             * list. That is why `ids!!` in hashCode holds for any Block built through it.
             */
            class Block protected constructor() : BlockEvents() {
                constructor(ids: List<String>) : this() { this.ids = ids }

                // Set by the public constructor.
                var ids: List<String>? = null
                    private set

                /**
                 * Compares lists by content and order, so Block(listOf("a", "b")) is not equal to
                 * Block(listOf("b", "a")).
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Block) return false
                    return ids == other.ids
                }

                override fun hashCode(): Int = ids!!.hashCode()

                override fun toString(): String = "Block(ids=$ids)"
            }

            /**
             * Same shape as Block: ids are set once by the public constructor and compared by list
             * content.
             */
            class Unblock protected constructor() : BlockEvents() {
                constructor(ids: List<String>) : this() { this.ids = ids }

                // Set by the public constructor.
                var ids: List<String>? = null
                    private set

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Unblock) return false
                    return ids == other.ids
                }

                override fun hashCode(): Int = ids!!.hashCode()

                override fun toString(): String = "Unblock(ids=$ids)"
            }
        }

        sealed class ThreadLockEvents : ThreadEvents() {
            data class UnlockRequested(val ids: List<String>) : ThreadLockEvents()
            data class Unlock(val ids: List<String>) : ThreadLockEvents()
            /**
             * deleteFromPlatform is an Optional that defaults to Empty, so a request may leave the
             * choice open. Lock instead requires a plain Boolean.
             */
            data class LockRequested(
                val ids: List<String>,
                val deleteFromPlatform: Optional<Boolean> = Empty,
            ) :
                ThreadLockEvents()

            data class Lock(val ids: List<String>, val deleteFromPlatform: Boolean) :
                ThreadLockEvents()

            object HideLockDisclaimerDialog : ThreadLockEvents()
        }

        sealed class SelectionEvents : ThreadEvents() {
            object SelectedAll : SelectionEvents()
            object DeselectedAll : SelectionEvents()
            data class Selected(val threadId: String) : SelectionEvents()
            data class Deselected(val threadId: String) : SelectionEvents()
            object CancelledSelectionMode : SelectionEvents()

        }

        sealed class ArchiveEvents : ThreadEvents() {
            /**
             * Unlike the data-class Toggle events in the mute and pin groups, this one uses a
             * non-null list set by its public constructor and compares ids by content.
             */
            class Toggle protected constructor() : ArchiveEvents() {
                constructor(ids: List<String>) : this() { this.ids = ids }

                // Set by the public constructor.
                var ids: List<String>? = null
                    private set

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Toggle) return false
                    return ids == other.ids
                }

                override fun hashCode(): Int = ids!!.hashCode()

                override fun toString(): String = "Toggle(ids=$ids)"
            }

            /**
             * As data classes, Archive and Unarchive get equals, hashCode, copy and componentN
             * from their ids list.
             */
            data class Archive(val ids: List<String>) : ArchiveEvents()
            data class Unarchive(val ids: List<String>) : ArchiveEvents()
        }

        sealed class MuteEvents : ThreadEvents() {

            /**
             * MuteEvents.Toggle and PinEvents.Toggle share a simple name with the block and
             * archive Toggle types, so code must qualify which one it means.
             */
            data class Toggle(val ids: List<String>) : MuteEvents()
            data class Muted(val ids: List<String>) : MuteEvents()
            data class Unmuted(val ids: List<String>) : MuteEvents()
        }

        sealed class PinEvents : ThreadEvents() {

            data class Toggle(val ids: List<String>) : PinEvents()
            data class Pinned(val ids: List<String>) : PinEvents()
            data class Unpinned(val ids: List<String>) : PinEvents()
        }
    }

    sealed class CategoryEvents : SmsEvents() {
        sealed class LoadCategoriesEvents : CategoryEvents() {
            object Requested : LoadCategoriesEvents()
            data class Succeeded(val categories: List<ThreadFilter.CustomFilter>) : LoadCategoriesEvents()
            /**
             * Same construction rule as the other hand-written events: failure is always set by
             * the public constructor, so `failure!!` in hashCode holds.
             */
            class Failed protected constructor() : LoadCategoriesEvents() {
                constructor(failure: LoadCategoriesFailure) : this() { this.failure = failure }

                /**
                 * Publicly readable but settable only inside this class, so the failure cannot
                 * change after construction.
                 */
                var failure: LoadCategoriesFailure? = null
                    private set

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Failed) return false
                    return failure == other.failure
                }

                override fun hashCode(): Int = failure!!.hashCode()

                override fun toString(): String = "Failed(failure=$failure)"
            }
        }

        sealed class ThreadListEditorEvents : CategoryEvents() {
            data class Opened(val categoryId: String) : ThreadListEditorEvents()
            object UpdateRequested : ThreadListEditorEvents()
            data class Selected(val threadId: String) : ThreadListEditorEvents()
            data class Deselected(val threadId: String) : ThreadListEditorEvents()
            object Cancelled : ThreadListEditorEvents()
            /**
             * Carries the whole updated filter rather than just its id.
             */
            data class Updated(val smsCategory: ThreadFilter.CustomFilter) : ThreadListEditorEvents()
        }

        data class SelectedCategory(val id: String) : CategoryEvents()
        data class LongPressed(val id: String) : CategoryEvents()
        object DismissedMenu : CategoryEvents()
        /**
         * reorderedIds is private, so within this class it is used only by equals, hashCode and
         * toString. Two events are equal only when they hold the same ids in the same order.
         */
        class CategoriesReordered protected constructor() : CategoryEvents() {
            constructor(reorderedIds: List<String>) : this() { this.reorderedIds = reorderedIds }

            // Set by the public constructor.
            private var reorderedIds: List<String>? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CategoriesReordered) return false
                return reorderedIds == other.reorderedIds
            }

            override fun hashCode(): Int = reorderedIds!!.hashCode()

            override fun toString(): String = "CategoriesReordered(reorderedIds=$reorderedIds)"
        }

        sealed class EditCategoryEvents : CategoryEvents() {
            /**
             * Every field defaults to null, so Opened() with no arguments is a valid event with no
             * id, name or icon.
             */
            data class Opened(
                val id: String? = null,
                val name: String? = null,
                val icon: ContactLabel? = null,
            ) : EditCategoryEvents()

            data class IconChanged(val icon: ContactLabel?) : EditCategoryEvents()
            data class NameInputChanged(val name: String) : EditCategoryEvents()
            /**
             * id is nullable while name is required. threadIds, icon and order default to null
             * when not passed.
             */
            data class SaveRequested(
                val id: String?,
                val name: String,
                val icon: ContactLabel? = null,
                val threadIds: List<String>? = null,
                val order: Int? = null,
            ) : EditCategoryEvents()

            data class SaveFailed(val failure: SmsPayloadKind) : EditCategoryEvents()
            data class SaveSucceeded(val result: ThreadFilter.CustomFilter) : EditCategoryEvents()
            object Cancelled : EditCategoryEvents()
        }

        /**
         * smsCategoryId is private and set only by the public constructor, so it is never null
         * once built. Equality compares it as a string.
         */
        class CategoryRemoved protected constructor() : CategoryEvents() {
            constructor(smsCategoryId: String) : this() { this.smsCategoryId = smsCategoryId }

            // Set by the public constructor.
            private var smsCategoryId: String? = null

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CategoryRemoved) return false
                return smsCategoryId == other.smsCategoryId
            }

            override fun hashCode(): Int = smsCategoryId!!.hashCode()

            override fun toString(): String = "CategoryRemoved(smsCategoryId=$smsCategoryId)"
        }

        /**
         * Each step except Cancelled carries the category id, so a handler can match Requested,
         * Confirmed and Removed to the same category.
         */
        sealed class DeleteEvents : CategoryEvents() {
            data class Requested(val id: String) : DeleteEvents()
            data class Confirmed(val id: String) : DeleteEvents()
            object Cancelled : DeleteEvents()
            data class Removed(val id: String) : DeleteEvents()
        }
    }
}
