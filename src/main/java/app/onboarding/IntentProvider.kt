/*
 * Supplies an Intent on demand; the onboarding presenter factory gets one from Koin.
 */
package app.onboarding

import android.content.Intent

interface IntentProvider {

    fun createIntent(): Intent
}
