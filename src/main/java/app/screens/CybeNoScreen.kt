/*
 * Connects a ModelPresenter of CybeNoModel and a MainController to the PresenterScreen base class.
 * The screen overrides that class's composable renderContent hook so that PageContent draws each
 * model.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.ephone.location.MainController
import app.ephone.location.PageContent
import app.ephone.location.CybeNoModel
import app.ui.common.ModelPresenter
import app.ui.common.PresenterScreen

internal class CybeNoScreen(
    presenter: ModelPresenter<CybeNoModel>,
    controller: MainController
) : PresenterScreen<CybeNoModel, MainController>(
    presenter,
    controller
) {
    /**
     * Renders the given CybeNoModel through PageContent, passing the controller argument through
     * unchanged.
     */
    @Composable
    override fun renderContent(
        model: CybeNoModel,
        controller: MainController
    ) {
        // Both arguments are passed by name, so their order here does not affect which parameter
        // receives which value.
        PageContent(
            model = model,
            controller = controller
        )
    }
}
