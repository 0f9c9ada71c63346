/*
 * Splash activity that installs the system splash and leaves navigation to a Koin-built Moxy
 * presenter. The presenter calls back through DownloadView to open MainActivity,
 * OnboardingActivity or a given intent, and then to finish this activity.
 */
package net.galvivik.helper.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import app.ui.mvp.DownloadView
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class SplashActivity : MvpAppCompatActivity(), DownloadView {

    private val presenter by moxyPresenter {
        // Missing extras become an empty Bundle, so the presenter can read keys without a null
        // check.
        get<SplashPresenter> { parametersOf(intent.extras ?: Bundle()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 12+ has its own splash screen implementation, which installSplashScreen picks
        installSplashScreen().apply {
            // Returning false never holds the splash on screen.
            setKeepOnScreenCondition { false }
        }
    }

    override fun showDownloadQueue() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }

    override fun showPermissionDenied() {
        startActivity(Intent(this@SplashActivity, OnboardingActivity::class.java))
    }

    override fun finishView() {
        finish()
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }

}
