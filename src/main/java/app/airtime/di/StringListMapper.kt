/*
 * Maps a URL string to a Constraint made by Constraint.all over a single ReturnUrlConstraint for
 * that URL.
 */
package app.airtime.di

import account.constraint.Constraint
import account.constraint.ReturnUrlConstraint

internal class StringListMapper: (String) -> Constraint {
    override fun invoke(url: String): Constraint {
        return Constraint.all(ReturnUrlConstraint(returnUrl = url))
    }
}
