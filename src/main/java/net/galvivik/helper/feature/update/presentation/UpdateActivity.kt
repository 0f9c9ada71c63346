/*
 * Hosts the update screen: Moxy builds an UpdatePresenter from this activity's screen arguments,
 * and the activity renders that presenter's commands as progress, toasts, a permission dialog or
 * an install intent. requestPermission picks one of two launchers. Whichever launcher reports
 * success builds a download flow from the presenter's URL and collects its events through a
 * DownloadEventCollector inside the presenter's scope. A refusal asks the view state to show the
 * permission dialog with false. Clicks on the update button go to a MultiActionClickListener built
 * from this activity.
 */
package net.galvivik.helper.feature.update.presentation

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import app.home.presenter.MultiActionClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ActivityUpdateBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import moxy.MvpAppCompatActivity
import moxy.ktx.moxyPresenter
import moxy.presenterScope
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import settings.AppSettings
import update.di.ConfirmClickListener
import update.di.DownloadEventCollector
import update.di.UpdateView
import util.AppUtils

class UpdateActivity : MvpAppCompatActivity(R.layout.activity_update), UpdateView {
    private val binding by viewBinding(ActivityUpdateBinding::bind)

    val presenter by moxyPresenter {
        get<UpdatePresenter> { AppUtils.getScreenArgs(this@UpdateActivity) }
    }

    private val dependency: AppSettings by inject()

    /**
     * Both launchers are created during construction, before onCreate. dependency is a lazy Koin
     * inject, so it resolves here on first use.
     */
    private val permissionLauncher =
        dependency.createPermissionLauncher(activity = this, action = {
            if (it) {
                // Launched in presenterScope, so collection stops when the presenter is destroyed,
                // not when this activity is recreated.
                presenter
                    .updateSource
                    .build(presenter.downloadUrl)
                    .onEach(DownloadEventCollector(presenter)::collect)
                    .launchIn(presenter.presenterScope)
            } else {
                // Routed through viewState rather than called directly, so Moxy can also replay
                // the command to a reattached view.
                presenter.viewState.showPermissionDialog(isVisible = false)
            }
        })

    /**
     * Same outcome handling as permissionLauncher, but reached when requestPermission is called
     * with false.
     */
    private val settingsLauncher = dependency.createSettingsLauncher(activity = this, action = {
        if (it) {
            presenter
                .updateSource
                .build(presenter.downloadUrl)
                .onEach(DownloadEventCollector(presenter)::collect)
                .launchIn(presenter.presenterScope)
        } else {
            presenter.viewState.showPermissionDialog(isVisible = false)
        }
    })

    override fun showProgress() {
        binding.run {
            llInfo.isVisible = false
            llProgress.isVisible = true
        }
    }

    override fun updateProgress(progress: Int) {
        // The same value drives both the bar and the formatted label, e.g. 42 sets the bar to 42
        // and formats 42 into the label.
        binding.pbDownloading.progress = progress
        binding.tvProgress.text = getString(R.string.update_progress, progress)
    }

    override fun requestPermission(isEnabled: Boolean) {
        if (isEnabled) {
            permissionLauncher.launch(Unit)
        } else {
            settingsLauncher.launch(Unit)
        }
    }

    override fun showPermissionDialog(isVisible: Boolean) {
        MaterialAlertDialogBuilder(this).run {
            setView(R.layout.dialog_request_permissions)
            // isVisible is handed to ConfirmClickListener unchanged. With setCancelable(false), OK
            // is the only way to leave the dialog.
            setPositiveButton(R.string.app_ok, ConfirmClickListener(this@UpdateActivity, isVisible))
        }.setCancelable(false)
            .show()
    }

    override fun installApp(intent: Intent) {
        startActivity(intent)
    }

    override fun showError() {
        Toast.makeText(this, getString(R.string.update_download_error), Toast.LENGTH_SHORT).show()
    }

    override fun showConnectionError(isVisible: Boolean) {
        // false shows nothing.
        if (isVisible) {
            Toast.makeText(this, getString(R.string.update_connection_error), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            btnUpdate.setOnClickListener(MultiActionClickListener.from(this@UpdateActivity))
        }
    }
}
