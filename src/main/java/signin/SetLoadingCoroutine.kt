/*
 * Shows the sign-in loading state as soon as the attached flow starts, before any value is
 * emitted.
 */
package signin

import kotlinx.coroutines.flow.FlowCollector
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter

class SetLoadingCoroutine(private val presenter: SignInPresenter) :
    suspend (FlowCollector<Boolean>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Boolean>) {
    this.presenter.viewState.setLoading(true)
  }
}
