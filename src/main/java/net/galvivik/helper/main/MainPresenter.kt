/*
 * Drives the main screen's start-up. onFirstViewAttach first waits on the update-URL flow. Only
 * when no URL is given does it handle the intent, start the starting-dialogs flow or ask for
 * permission, and set up advertising. Alongside, it starts the feature, badge, content, update and
 * promo flows in presenterScope, resets the reminder alarms and schedules work. Once permission is
 * granted, refreshFiles copies bundled sample assets into the downloads folder when samplesEnabled
 * is set, then runs the same intent and dialog path. State is shared between the flows:
 * samplesEnabled is read by refreshFiles, and hasNewFiles is read by handleIntent.
 */
package net.galvivik.helper.main

import ads.ironsource.AdvertisingApi
import analytics.Analytics
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.helper.ScanResult
import com.example.savefromNew.R
import config.ConfigMapper
import app.dialog.ContentRepository
import feature.FeatureFlag
import feature.HasFeatureUseCase
import app.downloads.DeleteSuccessDownloadUseCase
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import app.main.MainView
import app.main.StartingDialogsCollector
import app.main.StartupDialogsAction
import ui.model.MediaType
import moxy.MvpPresenter
import moxy.presenterScope
import net.galvivik.helper.lib.notifications.RemindAlarmReceiver
import notification.inject.NotificationChannelManager
import permissions.PermissionChecker
import settings.SettingsRepository
import app.storage.Storage
import updates.PromoSource
import updates.UpdateChecker
import work.WorkScheduler
import app.usecases.FirstLaunchUseCase
import app.usecases.GetUpdateUrlAndSaveConfigsUseCase
import app.usecases.MarkFirstLaunchUseCase
import app.usecases.StartShowUseCase
import app.usecases.SubscribeBadgesStatesUseCase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MainPresenter(
    private val context: Context,
    private val linkSource: GetUpdateUrlAndSaveConfigsUseCase,
    private val badgeSource: SubscribeBadgesStatesUseCase,
    val fileRepository: DeleteSuccessDownloadUseCase,
    private val defaultSource: MarkFirstLaunchUseCase,
    private val sampleSettings: FirstLaunchUseCase,
    private val filesFlowSource: StartShowUseCase,
    private val newFilesSource: HasFeatureUseCase,
    private val updateChecker: UpdateChecker,
    private val promoSource: PromoSource,
    private val analytics: Analytics,
    val eventBus: AdvertisingApi,
    val updatesRepository: ContentRepository,
    private val permissionChecker: PermissionChecker,
    private val storage: Storage,
    private val linkResolver: ConfigMapper,
    private val settingsRepository: SettingsRepository,
    var intent: Intent,
) : MvpPresenter<MainView>() {

    /**
     * The distinct request codes make three separate broadcasts, so setting one does not replace
     * another.
     */
    companion object {
        // reminder delays in milliseconds paired with the alarm request codes
        private val REMIND_ALARMS = listOf(
            Pair(7.toDuration(DurationUnit.DAYS).inWholeMilliseconds, 1),
            Pair(14.toDuration(DurationUnit.DAYS).inWholeMilliseconds, 2),
            Pair(28.toDuration(DurationUnit.DAYS).inWholeMilliseconds, 3)
        )
    }

    /**
     * Written by the NEW_FILES feature flow and passed to showFragment when a shared link opens
     * the browser. It stays false until that flow emits.
     */
    internal var hasNewFiles = false
    var unusedFlag = false
    /**
     * Read only by refreshFiles. The first-launch flow writes it at most once, because of take(1).
     */
    private var samplesEnabled = true

    /**
     * Takes the permission result. If permission is denied, it shows the permission dialog with
     * false; onFirstViewAttach passes true instead.
     */
    fun refreshFiles(granted: Boolean) {
        if (granted) {
            if (samplesEnabled) {
                val rootDir = File(storage.getDownloadPath())
                val samplesDir = File("${rootDir}/Sample Files")
                try {
                    // When a folder already exists, mkdir returns false and the result is ignored,
                    // so repeated runs reuse the folders. FileOutputStream truncates any sample
                    // file already there.
                    rootDir.mkdir()
                    samplesDir.mkdir()
                    // A null listing counts as no samples, so the loop body never runs.
                    val sampleNames = context.assets.list("samples") ?: emptyArray()
                    val list = ArrayList<Unit>(sampleNames.size)
                    for (name in sampleNames) {
                        val input = context.assets.open("samples/$name")
                        val sampleFile = File("$samplesDir/$name")
                        FileOutputStream(sampleFile).use { output ->
                            val buffer = ByteArrayOutputStream(maxOf(8192, input.available()))
                            // Each asset is read fully into memory and written in one call. The
                            // buffer starts at 8192 bytes, or at the stream's available() estimate
                            // if that is larger.
                            input.copyTo(buffer, 8192)
                            val bytes = buffer.toByteArray()
                            output.write(bytes)
                        }
                        // Scanning happens right after each write. If a later sample throws
                        // IOException, the samples before it are already written and scanned.
                        storage.scanMediaFiles(sampleFile.path, "")
                        list.add(Unit)
                    }
                } catch (e: IOException) {
                    // a failed copy leaves the remaining samples out
                }
            }
            // Runs after the copy attempt whether or not samples were enabled or the copy failed.
            handleIntent()
            filesFlowSource.build()
                .onEach(StartingDialogsCollector(this))
                .launchIn(presenterScope)
        } else {
            viewState.showPermissionDialog(false)
        }
    }

    /**
     * Picks exactly one action in priority order: shared text, then the open-files flag, then the
     * open-player flag. Otherwise it selects the first tab, and if either a data URI or a media
     * path is present it also opens the player. A missing value is passed as an empty string. For
     * example, an intent holding only extra_media_file_path gives selectFirstTab, then
     * openPlayer("", path).
     */
    fun handleIntent() {
        val sharedText = intent.getStringExtra("android.intent.extra.TEXT")
        val openFiles = intent.getBooleanExtra("extra_open_files", false)
        val openPlayer = intent.getBooleanExtra("extra_open_player", false)
        val mediaFilePath = intent.getStringExtra("extra_media_file_path") ?: ""
        val dataUri = intent.data?.toString() ?: ""
        if (sharedText != null) {
            val bundle = bundleOf(Pair("argument_shared_link", sharedText))
            viewState.showFragment(bundle, "browser_tag", hasNewFiles)
            viewState.checkNavigationItem(R.id.navigation_browser)
            analytics.logEvent("app_link_shared", emptyMap())
        } else if (openFiles) {
            viewState.setTab(R.id.navigation_files)
        } else if (openPlayer) {
            viewState.openPlayerIfExists()
        } else if (dataUri.isEmpty() && mediaFilePath.isEmpty()) {
            viewState.selectFirstTab()
        } else {
            viewState.selectFirstTab()
            viewState.openPlayer(dataUri, mediaFilePath)
        }
    }

    override fun onFirstViewAttach() {
        // An empty URL means a normal start. In that case, the intent and starting dialogs run
        // only with permissions, and the permission dialog is shown otherwise. The IronSource
        // setup and close callback are registered on every empty emission.
        linkSource.build()
            .onEach { updateUrl: String ->
                if (updateUrl.isEmpty()) {
                    if (permissionChecker.hasPermissions(context)) {
                        handleIntent()
                        filesFlowSource.build()
                            .onEach(StartingDialogsCollector(this))
                            .launchIn(presenterScope)
                    } else {
                        viewState.showPermissionDialog(true)
                    }
                    viewState.initIronSource()
                    eventBus.addCloseCallback(StartupDialogsAction(this))
                } else {
                    val intent = linkResolver.createIntent(updateUrl)
                    // If createIntent returns null, the app neither opens an update nor exits, and
                    // the normal start path is skipped as well.
                    if (intent != null) {
                        viewState.openUpdate(intent)
                        viewState.exit()
                    }
                }
            }
            .launchIn(presenterScope)

        newFilesSource.build(FeatureFlag.NEW_FILES)
            .onEach { hasNewFiles = it }
            .launchIn(presenterScope)

        updatesRepository.loadUpdates()
            .launchIn(presenterScope)

        // samplesEnabled is stored before refreshFiles reads it, so a permission result arriving
        // before this flow emits uses the default true. Only the value at start counts: marking
        // the first launch done must not turn the samples off before the permission is granted.
        sampleSettings.build()
            .take(1)
            .onEach { samplesEnabled = it }
            .flatMapLatest { flag -> if (flag) defaultSource.build() else flowOf(Unit) }
            .launchIn(presenterScope)

        badgeSource.build()
            .onEach { map ->
                val state = map.values.reduce { acc, x -> acc.merge(x) }
                viewState.setFilesBadge(state)
                val bundle = bundleOf(
                    Pair("bundle_key_badge_state_video", map[MediaType.VIDEO] ?: ScanResult.Empty),
                    Pair("bundle_key_badge_state_audio", map[MediaType.AUDIO] ?: ScanResult.Empty),
                    Pair("bundle_key_badge_state_image", map[MediaType.IMAGE] ?: ScanResult.Empty),
                )
                viewState.setFragmentResult(bundle, "request_key_files_update_badges")
            }
            .launchIn(presenterScope)

        updatesRepository.loadContent()
            .launchIn(presenterScope)

        val manager = context.getSystemService("alarm") as AlarmManager
        val alarmIntent = Intent(context, RemindAlarmReceiver::class.java)
        // Every first attach cancels and re-sets all three reminders, so they count from the
        // latest start. The 7-day one, for example, fires 604,800,000 ms after now, the 14-day one
        // after 1,209,600,000 ms, and the 28-day one after 2,419,200,000 ms.
        for (pair in REMIND_ALARMS) {
            val delay = pair.first
            // PendingIntents match on the request code plus an equal intent, so the broadcast
            // built here is the one cancel removes.
            val broadcast = PendingIntent.getBroadcast(
                context,
                pair.second,
                alarmIntent,
                NotificationChannelManager.PendingIntentFlags.pendingIntentFlags()
            )
            manager.cancel(broadcast)
            // The trigger time is the current wall-clock milliseconds plus the delay.
            manager.set(1, System.currentTimeMillis() + delay, broadcast)
        }
        WorkScheduler(context).schedule()

        settingsRepository.initialize()

        updateChecker.observe()
            .launchIn(presenterScope)

        promoSource.observe()
            .launchIn(presenterScope)
    }
}
