/*
 * Defines the common shape of every run state and the transitions they share. Each state exposes
 * its progress, the interactions so far, the command, the run count and the run method, and flow
 * defaults to the command's graph. Transitions holds extension functions that any state can call
 * to end a response either in a timed retry or in a finished run.
 */
package app.ussd.run

import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.RunUssdSuccess
import app.ussd.UssdGraph
import app.ussd.UssdSmsResponseMatch
import app.ussd.model.MatchableTaggedGoal
import app.ussd.model.RetryingGoal

import result.Result

import kotlin.math.pow

sealed interface RunningState {
    val progress: Float
    val interactions: List<Interaction>

    val command: RunUssdCommand

    /**
     * Counts runs so far. It limits retries against maxRetries and serves as the exponent of the
     * retry delay.
     */
    val runCount: Int

    val flow: UssdGraph get() = command.graph

    val runMethod: RunMethod

    object Transitions {

        /**
         * Retries only when the node has a retry option and runCount is below maxRetries. With
         * maxRetries 3, counts 0, 1 and 2 retry and count 3 fails. A maxRetries of 0 always fails.
         */
        fun RunningState.delayOrContinue(
            interaction: Interaction.TextInteraction,
            node: RetryingGoal
        ): RunningState {
            val retryOption = node.retryOption

            return if (
                retryOption != null &&
                runCount < retryOption.maxRetries
            ) {
                // Wait time grows exponentially with the number of runs so far.
                val millis: Long = retryOption.run {
                    // Example: interval 1000, intervalMultiplier 2, runCount 3 gives 2^3 = 8, so
                    // 8000 ms. At runCount 0 the multiplier is 1, so the wait is the base
                    // interval. The float result is truncated to a Long.
                    val multiplier: Long = intervalMultiplier.toFloat().pow(runCount).toLong()
                    interval * multiplier
                }

                // The retry is automatic. The run count is passed on unchanged.
                RetryingRun(
                    interactions = interactions + interaction,
                    runCount = runCount,
                    progress = progress,
                    command = command,
                    isAuto = true,
                    runMethod = runMethod,
                    delayMillis = millis,
                )
            } else {
                // Out of retries, or no retry option. The run fails, and an empty responseText
                // becomes a null failure message.
                CompleteRun(
                    interactions = interactions + interaction,
                    command = command,
                    runCount = runCount,
                    runMethod = runMethod,
                    result = Result.Failure(
                        RunUssdFailure.ResponseFailure(
                            failureMessage = node.responseText.ifEmpty { null },
                            response = interaction.text,
                            nodeTag = node.tag
                        )
                    )
                )
            }
        }


        /**
         * Always ends the run in success. The raw text is the response, and any matcher groups are
         * attached.
         */
        fun RunningState.matchInput(
            interaction: Interaction.TextInteraction,
            node: MatchableTaggedGoal
        ): CompleteRun {
            val iteractions = interactions + interaction
            val cmd = command

            // Run this goal's matcher on the text to capture its match groups.
            val optionalSmsMatch = node.matcher
                .match(interaction.text).map { matchGroups ->
                    UssdSmsResponseMatch(
                        plain = interaction.text,
                        tag = node.tag,
                        extractedVariables = matchGroups.mapNotNull { (name, value) -> value?.let { name to it } }.toMap()
                    )
                }

            val success = RunUssdSuccess(
                response = interaction.text,
                match = optionalSmsMatch
            )
            return CompleteRun(
                interactions = iteractions,
                command = cmd,
                runCount = runCount,
                runMethod = runMethod,
                result = Result.Success(success)
            )
        }

    }
}
