/*
 * Loads credits from a repository, CreditRepositoryImpl unless another is injected, and returns
 * them sorted ascending by their order field.
 */
package app.credit.usecase

import app.credit.domain.CreditRepository
import app.credit.repository.CreditRepositoryImpl
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit

class LoadCredits(private val repository: CreditRepository = CreditRepositoryImpl()) {

    suspend fun execute(): List<Credit> = repository
        .load()
        .sortedWith(CreditOrderComparator())

    class CreditOrderComparator : Comparator<Credit> {

        // sortedWith is stable, so credits with equal order keep the sequence the repository
        // returned.
        override fun compare(o1: Credit, o2: Credit): Int =
            compareValues(o1.order, o2.order)
    }
}
