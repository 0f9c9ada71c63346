/*
 * Supplies the paywall text as a flow driven by the HTML_PAYWALL flag; flatMapLatest means each
 * new flag value cancels the previous inner flow, so turning the flag off stops reading the store.
 */
package subscription2

import app.helper.AbstractFlowBuilder
import feature.FeatureFlag
import feature.HasFeatureUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import storage.KeyValueStore

class PaywallHtmlUseCase(
    private val repository: KeyValueStore,
    private val featureFlags: HasFeatureUseCase
) : AbstractFlowBuilder<String>() {

    // Falls back to the default paywall when the feature is off or no HTML is stored
    private val htmlPaywallFlow = {
        featureFlags.invoke(FeatureFlag.HTML_PAYWALL)
            .flatMapLatest { enabled ->
                if (enabled) {
                    // Empty stored text maps to the default name, so "" becomes "default_paywall",
                    // while any non-empty text passes through unchanged.
                    repository.getHtmlPaywall().map { result ->
                        result.ifEmpty {
                            "default_paywall"
                        }
                    }
                } else {
                    flowOf("default_paywall")
                }
            }
    }

    override fun producer(): () -> Flow<String> {
        return htmlPaywallFlow
    }
}
