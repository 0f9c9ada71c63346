/*
 * Koin definition that builds an OnboardingPresenter from three objects resolved in the calling
 * scope: a Context, Analytics and an IntentProvider. Each is looked up by type with no qualifier.
 * Parameters passed at lookup are never read.
 */
package app.onboarding

import analytics.Analytics
import android.content.Context
import net.galvivik.helper.feature.onboarding.OnboardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingPresenterFactory : Function2<Scope, ParametersHolder, OnboardingPresenter> {

    override fun invoke(
        holder: Scope,
        params: ParametersHolder,
    ): OnboardingPresenter {
        // Koin's get throws if no definition for the type exists in reach of the scope.
        val context: Context = holder.get(
            qualifier = null,
        )
        val analytics: Analytics = holder.get(
            qualifier = null,
        )
        val router: IntentProvider = holder.get(
            qualifier = null,
        )
        return OnboardingPresenter(
            context,
            analytics,
            router,
        )
    }
}
