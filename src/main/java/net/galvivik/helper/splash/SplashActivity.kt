package net.galvivik.helper.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.main.MainActivity
import app.ui.mvp.DownloadView

/**
 * Entry screen that only routes elsewhere. It implements DownloadView so the presenter can send it
 * to the main screen, onboarding, or an external intent.
 */
class SplashActivity : MvpAppCompatActivity(), DownloadView {

    /**
     * Moxy keeps the presenter across configuration changes, so this factory runs once per
     * presenter lifetime, not on every recreation.
     */
    private val presenter by moxyPresenter {
        com.vungle.warren.utility.w_2.g(this).a({ mh.a_2.b(this) }, SplashPresenter::class, null) as SplashPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 12+ has its own splash screen implementation
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> h0.k_2(this)
            else -> h0.l_2(this)
        }.apply {
            a()
            b(v4.c_2())
        }
    }

    /**
     * A returning user goes to the main screen. This only starts the activity; finishView closes
     * the splash.
     */
    override fun showDownloadQueue() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }

    /**
     * A first launch goes to onboarding. The presenter calls this only when the first-launch flag
     * is true.
     */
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
