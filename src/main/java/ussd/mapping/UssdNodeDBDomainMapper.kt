/*
 * Turns one stored node row into a domain node, choosing the class by the row's type string and,
 * for result rows, by its status. Required fields are forced with !!, so a missing one throws
 * NullPointerException. A bad matcher type or missing matcher text throws IllegalStateException
 * instead. Unknown types return null so the graph mapper can drop them. Every tagged kind builds
 * its TextMatcher by the same rule.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ephone.core.models.nodes.UssdInputNode
import app.ephone.shared.core.TextMatcher
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel
import app.ephone.ussd.infrastructure.models.db.UssdResultStatusDTO
import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.Identifiable
import app.ussd.model.IdentifiedItem
import app.ussd.model.MenuGoal
import app.ussd.model.RetryOption
import app.ussd.model.SmsGoal
import app.ussd.model.Tag
import app.ussd.model.UssdGoal
import app.ussd.model.UssdMenuItem
import bj.MatchMode

class UssdNodeDBDomainMapper : OneWayMapper<UssdNodeDBModel, Identifiable?> {
    override suspend fun mapList(input: List<UssdNodeDBModel>) = mapListParallel(input)
    /**
     * map delegates straight to the private mapNode, which does no suspending work itself.
     */
    override suspend fun map(input: UssdNodeDBModel) = mapNode(input)

    private fun mapNode(node: UssdNodeDBModel): Identifiable? {
        // The seven branches match the seven strings in UssdNodeTypes.types. A type added here but
        // not there still maps, but the graph mapper then drops every link touching it.
        return when (node.type) {
            "base" -> {
                // The base goal's name comes from the row's code column, which must be non-null.
                BaseGoal(
                    id = node.id,
                    name = node.code!!,
                )
            }

            "menu" -> {
                // matcherType "regexMatcher" gives REGEX and "directMatcher" gives DIRECT; any
                // other value, null included, throws. maxLength is read from startIndex and falls
                // back to 1, and directRunAfter falls back to false.
                MenuGoal(
                    tag = node.tag!!,
                    id = node.id,
                    matcher = TextMatcher(
                        when (node.matcherType) {
                            "regexMatcher" -> MatchMode.REGEX
                            "directMatcher" -> MatchMode.DIRECT
                            else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                        },
                        node.matcherText
                            ?: throw IllegalStateException("matcherText required"),
                    ),
                    maxLength = node.startIndex ?: 1,
                    directRunAfter = node.canDirectRunAfter ?: false,
                    menuItems = node.items.map {
                        // A value that is blank or the literal text "null" becomes null. For
                        // example, " " and "null" both give null, while "5" stays "5".
                        UssdMenuItem(
                            tag = it.tag,
                            id = it.id,
                            value = it.value?.takeIf { v -> !v.isBlank() && v != "null" },
                        )
                    },
                )
            }

            "inputNode" -> {
                // tag, inputType and validationRegex are required. isSensitive falls back to
                // false, description to an empty string and options to an empty list. defaultInput
                // and dateFormat pass through even when null.
                UssdInputNode(
                    tag = node.tag!!,
                    id = node.id,
                    matcher = TextMatcher(
                        when (node.matcherType) {
                            "regexMatcher" -> MatchMode.REGEX
                            "directMatcher" -> MatchMode.DIRECT
                            else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                        },
                        node.matcherText
                            ?: throw IllegalStateException("matcherText required"),
                    ),
                    canDirectRunAfter = node.canDirectRunAfter ?: false,
                    inputType = node.inputType!!,
                    validationRegex = node.validationRegex!!,
                    defaultInput = node.defaultInput,
                    isSensitive = node.isSensitive ?: false,
                    description = node.description ?: "",
                    options = node.options ?: emptyList(),
                    dateFormat = node.dateFormat,
                )
            }

            "result" -> {
                // The status picks the goal class: Success gives a plain goal, Pending a children
                // goal and Failure a retrying goal.
                when (node.status) {
                    // A success result carries only tag, id and matcher.
                    UssdResultStatusDTO.Success -> {
                        GoalKinds.PlainGoal(
                            tag = node.tag!!,
                            id = node.id,
                            matcher = TextMatcher(
                                when (node.matcherType) {
                                    "regexMatcher" -> MatchMode.REGEX
                                    "directMatcher" -> MatchMode.DIRECT
                                    else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                                },
                                node.matcherText
                                    ?: throw IllegalStateException("matcherText required"),
                            ),
                        )
                    }

                    // A pending result carries the same three fields as success but is built as a
                    // ChildrenGoal.
                    UssdResultStatusDTO.Pending -> {
                        GoalKinds.ChildrenGoal(
                            tag = node.tag!!,
                            id = node.id,
                            matcher = TextMatcher(
                                when (node.matcherType) {
                                    "regexMatcher" -> MatchMode.REGEX
                                    "directMatcher" -> MatchMode.DIRECT
                                    else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                                },
                                node.matcherText
                                    ?: throw IllegalStateException("matcherText required"),
                            ),
                        )
                    }

                    // failureMessage and retryOption are passed through; without a retry option
                    // the goal is not retried (no retries).
                    UssdResultStatusDTO.Failure -> {
                        // A null failureMessage becomes empty text, and a missing retryOption is
                        // replaced by RetryOption(0, 0, 1).
                        GoalKinds.RetryingMatchableGoal(
                            tag = node.tag!!,
                            id = node.id,
                            matcher = TextMatcher(
                                when (node.matcherType) {
                                    "regexMatcher" -> MatchMode.REGEX
                                    "directMatcher" -> MatchMode.DIRECT
                                    else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                                },
                                node.matcherText
                                    ?: throw IllegalStateException("matcherText required"),
                            ),
                            responseText = node.failureMessage.orEmpty(),
                            retryOption = node.retryOption ?: RetryOption(0, 0, 1),
                        )
                    }

                    else -> {
                        // Any other status, including null, rejects the row and with it the whole
                        // graph.
                        throw IllegalStateException("Invalid Result type node with ${node.status} status")
                    }
                }
            }

            "smsResult" -> {
                // Unlike plain results, SMS results accept only Success and Failure, so a Pending
                // status throws here.
                when (node.status) {
                    UssdResultStatusDTO.Success -> {
                        // address and timeout are both required; timeout is passed on as windowMs.
                        SmsGoal.PlainSmsGoal(
                            tag = node.tag!!,
                            id = node.id,
                            matcher = TextMatcher(
                                when (node.matcherType) {
                                    "regexMatcher" -> MatchMode.REGEX
                                    "directMatcher" -> MatchMode.DIRECT
                                    else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                                },
                                node.matcherText
                                    ?: throw IllegalStateException("matcherText required"),
                            ),
                            smsAddress = node.address!!,
                            windowMs = node.timeout!!,
                        )
                    }

                    UssdResultStatusDTO.Failure -> {
                        // The failure variant takes the same SMS fields as success, plus failure
                        // text defaulting to empty and the same RetryOption(0, 0, 1) fallback.
                        SmsGoal.RetryingSmsGoal(
                            tag = node.tag!!,
                            id = node.id,
                            matcher = TextMatcher(
                                when (node.matcherType) {
                                    "regexMatcher" -> MatchMode.REGEX
                                    "directMatcher" -> MatchMode.DIRECT
                                    else -> throw IllegalStateException("Invalid matcherType: ${node.matcherType}")
                                },
                                node.matcherText
                                    ?: throw IllegalStateException("matcherText required"),
                            ),
                            smsAddress = node.address!!,
                            windowMs = node.timeout!!,
                            responseText = node.failureMessage.orEmpty(),
                            retryOption = node.retryOption ?: RetryOption(0, 0, 1),
                        )
                    }

                    else -> {
                        throw IllegalStateException("Invalid Sms Result type node with ${node.status} status")
                    }
                }
            }

            "goal" -> {
                // Each includeTags entry is checked by Tag.validate before it is wrapped.
                // includeTags, completeToResult and the supportDirectRun column are all required.
                UssdGoal(
                    tag = node.tag!!,
                    id = node.id,
                    includeTags = node.includeTags!!.map { Tag.validate(it); Tag(it) },
                    completeToResult = node.completeToResult!!,
                    supportsDirectRun = node.supportDirectRun!!,
                )
            }

            "collector" -> {
                // A collector keeps only its id, with no tag or matcher, so it can only end up
                // among the graph's helper nodes.
                IdentifiedItem(
                    id = node.id,
                )
            }

            else -> {
                // Returning null rather than throwing lets the graph mapper skip unrecognised
                // types.
                null
            }
        }
    }
}
