/*
 * Koin definition that builds a new SubmitContactFormEffect each time it is invoked, resolving the
 * ContactSaver from the requesting scope; the parameters passed in are not read.
 */
package contactsmodule

import app.ephone.contacts.core.store.form.SubmitContactFormEffect
import app.contacts.save.ContactSaver
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactFormDefinition : Lambda<SubmitContactFormEffect>(2),
    Function2<Scope, ParametersHolder, SubmitContactFormEffect> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubmitContactFormEffect {
        val contactSaver = scope.get<ContactSaver>()
        return SubmitContactFormEffect(contactSaver)
    }
}
