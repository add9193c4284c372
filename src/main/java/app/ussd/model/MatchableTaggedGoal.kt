/*
 * Combines TaggedGoal and Matchable for goals that need both.
 */
package app.ussd.model

interface MatchableTaggedGoal :
    TaggedGoal,
    Matchable
