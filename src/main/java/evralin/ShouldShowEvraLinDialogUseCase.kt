package evralin

import androidx.lifecycle.b1_2
import datastore.mapFlow
import vg.m

class ShouldShowEvraLinDialogUseCase(
    val preferences: u0.i_2<x0.d_2>,
    val featureToggles: feature.HasFeatureUseCase
) : app.helper.AbstractFlowBuilder<Boolean>() {

    override fun producer(): () -> ug.f_2<Boolean> = flowFactory

    private val flowFactory = TrialFlowFactory()

    /**
     * Builds a new combined flow on each call from the feature toggle and the stored time.
     */
    private inner class TrialFlowFactory : () -> ug.f_2<Boolean> {
        override fun invoke(): ug.f_2<Boolean> {
            val enabled = featureToggles.observe(feature.FeatureFlag.PAYWALL_TRIAL)
            val lastShown = preferences.mapFlow(LastShownTimeReader)

            // Each combined result goes through EvraLinMapper, which may write the store as a
            // side effect.
            return b1_2.b(
                // True while the feature is on and the last display lies within the interval
                m(lastShown, enabled) { on, shownAt ->
                    on && shownAt + TRIAL_DURATION > System.currentTimeMillis()
                },
                EvraLinMapper(this@ShouldShowEvraLinDialogUseCase),
            )
        }
    }

    companion object {
        /**
         * Added to a currentTimeMillis-based timestamp, so it must be in milliseconds; built from
         * one DAYS.
         */
        @JvmField
        val TRIAL_DURATION: Long = qg.a_2.e(dm.e_2.k(1, qg.c_2.DAYS))

        /**
         * The key string names stored data, so renaming it loses previously saved times.
         */
        @JvmField
        val LAST_SHOWN_KEY: x0.d_2.a_2<Long> = d0.a_2.d("key_paywall_last_time_shown_for_the_trial")
    }
}
