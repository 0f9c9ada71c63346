/*
 * Builds a ChooserPresenter from the scope's Context and Analytics. The Bundle comes from the
 * definition parameters, not the scope, so the caller must supply it when requesting the
 * presenter.
 */
package app.di

import analytics.Analytics
import android.content.Context
import android.os.Bundle
import org.koin.core.scope.Scope
import net.galvivik.helper.browser.chooser.ChooserPresenter
import org.koin.core.parameter.ParametersHolder

class ChooserPresenterFactory : Function2<Scope, ParametersHolder, ChooserPresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChooserPresenter {
        return ChooserPresenter(
            p1.get<Context>(),
            p1.get<Analytics>(),
            p2.get<Bundle>()
        )
    }
}
