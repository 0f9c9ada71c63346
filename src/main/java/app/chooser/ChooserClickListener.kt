/*
 * One click handler serves three screens, and actionType picks which: 0 for the chooser's download
 * button, 1 for the onboarding next or finish button, and any other value for the subscription
 * success dialog's add-to-calendar button. target is cast to the matching screen type without a
 * check, so a mismatched pair throws ClassCastException on click. Each branch reads that screen's
 * presenter and acts through its viewState, analytics and context.
 */
package app.chooser

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import downloads.DownloadRequest
import app.download.enqueue
import utils.formatDomain
import net.galvivik.helper.feature.onboarding.OnboardingActivity
import net.galvivik.helper.feature.subscription.presentation.payment.dialogs.SuccessSubscribedPresenter
import successdialog.SuccessSubscribedDialog
import com.example.savefromNew.R

/**
 * ChooserFragment passes 0 for its download button; target must be the type that the chosen branch
 * casts to.
 */
class ChooserClickListener(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val fragment = target as ChooserFragment
                val presenter = fragment.presenter

                // Turns the boolean flags into positions, e.g. [true, false, true] becomes [0, 2].
                val checkedIndexes = presenter.checkedItems
                    .withIndex()
                    .filter { it.value }
                    .map { it.index }

                // With nothing checked, the click does nothing and the sheet stays open.
                if (checkedIndexes.isNotEmpty()) {
                    val contents = presenter.contents
                    if (checkedIndexes.size == 1) {
                        // If only a single item is selected - open the content details dialog
                        presenter.viewState.close()

                        // coerceIn clamps the position into the range of contents before indexing.
                        presenter.viewState.showDetails(contents[checkedIndexes[0].coerceIn(0..contents.lastIndex)])
                    } else {
                        // When multiple items selected - schedule downloading for all of them
                        presenter.viewState.close()

                        // Keeps contents in list order, whatever order the boxes were checked in.
                        val contentsToDownload = contents.filterIndexed { index, _ -> index in checkedIndexes }
                        // Each item downloads only its last variant, and mapNotNull drops items
                        // that have no variants from the batch.
                        val downloads = contentsToDownload.mapNotNull { content ->
                            content.variants.lastOrNull()?.let {
                                DownloadRequest(
                                    title = content.title,
                                    domain = content.domain,
                                    extension = it.extension,
                                    firstUrl = it.firstUrl,
                                    secondUrl = it.secondUrl,
                                    actionAfter = it.actionAfter
                                )
                            }
                        }

                        // The whole batch goes in one enqueue call under "command_add", copied
                        // into an ArrayList.
                        presenter.context.enqueue("command_add", list = ArrayList(downloads))

                        // Only the last selected item is logged, once per batch rather than once
                        // per download.
                        val lastContent = contentsToDownload.last()
                        val lastVariant = lastContent.variants.lastOrNull()

                        if (lastVariant != null) {
                            // The "playlist" quality exists only in this logged copy; the queued
                            // requests keep the variant's own values.
                            val variant = lastVariant.copy(quality = "playlist")
                            presenter.downloadSource.logEvent(
                                "browser_download_video_click",
                                mapOf(
                                    "domain" to formatDomain(lastContent.domain),
                                    "action_after" to variant.actionAfter.name,
                                    "quality" to variant.quality
                                )
                            )
                        }
                    }
                }
            }

            1 -> {
            val activity = target as OnboardingActivity
            val presenter = activity.presenter
            val state = presenter.pageState
            // On the last page the onboarding ends (the view's hideProgress closes it) and the
            // router intent opens; otherwise it moves one page on, capped at the last page.
            if (state.pages.lastIndex == state.index) {
            presenter.analytics.logEvent("onboarding_finish", emptyMap())
            presenter.viewState.hideProgress()

            val intent = presenter.router.createIntent()
            presenter.viewState.openIntent(intent)
            } else {
            // The else branch means index is below lastIndex, so the cap never bites here, e.g.
            // with 3 pages index 1 becomes 2, then showCurrentPage renders it.
            state.index = (state.index + 1).coerceAtMost(state.pages.lastIndex)
            presenter.showCurrentPage()
            }
            }

            else -> {
                val dialog = target as SuccessSubscribedDialog
                val presenter = dialog.presenter
                // Epoch milliseconds: now plus the presenter's subscription duration, so the
                // reminder falls when that period ends.
                val eventTime = System.currentTimeMillis() + SuccessSubscribedPresenter.subscriptionDurationMillis

                // ACTION_INSERT with the event item type asks a calendar app to open a prefilled
                // new-event screen, which the user still saves.
                val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
                    type = "vnd.android.cursor.item/event"
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventTime)
                    // Equal begin and end times plus the all-day flag make a single-day entry.
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventTime)
                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                    putExtra(CalendarContract.Events.TITLE, "Media Helper")
                    putExtra(
                        CalendarContract.Events.DESCRIPTION,
                        presenter.context.getString(R.string.paywall_fifth_day_remind_about_trial)
                    )
                }

                // Logged before the intent is handed off; the dialog closes only after openIntent
                // is called.
                presenter.analytics.logEvent("subscription_add_to_calendar_click", emptyMap())
                presenter.viewState.openIntent(calendarIntent)
                presenter.viewState.closeDialog()
            }
        }
    }

}
