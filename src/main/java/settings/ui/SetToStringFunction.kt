package settings.ui

import feature.HasFeatureUseCase
import app.collections.M
import x0.d_2

object SetToStringFunction : (d_2) -> String {
    override fun invoke(preferences: d_2): String {
        // A missing features entry yields an empty string rather than null, so the flow never
        // emits null.
        return preferences.b(HasFeatureUseCase.FEATURES_KEY)?.let { M(it).toString() }.orEmpty()
    }
}
