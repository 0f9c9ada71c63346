/*
 * Drives a four-page onboarding sequence. onFirstViewAttach builds the pages from string and
 * drawable resources, shows the first page and logs a start event. nextClick then moves a cursor
 * stored in pageState forward until the last page, where it opens the intent supplied by the
 * router. Every render resets the dots, pushes text and image, and then maps the page number onto
 * one of four view calls that each tint one dot.
 */
package net.galvivik.helper.feature.onboarding

import analytics.Analytics
import android.content.Context
import com.example.savefromNew.R
import moxy.MvpPresenter
import app.onboarding.IntentProvider
import app.onboarding.OnboardingView

class OnboardingPresenter(
    private val context: Context,
    val analytics: Analytics,
    val router: IntentProvider
) : MvpPresenter<OnboardingView>() {

    /**
     * The page list plus a mutable cursor. index must stay within 0 until pages.size, because
     * showCurrentPage reads the list directly without a bounds check.
     */
    class PageState(
        val pages: List<Page>
    ) {
        var index: Int = 0

        class Page(
            val imageRes: Int,
            val title: String,
            val subtitle: String,
            val buttonText: String,
            val pageNumber: Int
        )
    }

    /**
     * Starts empty so the field is never null before attach. Calling nextClick before
     * onFirstViewAttach moves index to 1 and then fails when the empty list is read.
     */
    var pageState = PageState(emptyList())

    override fun onFirstViewAttach() {
        pageState = PageState(
            listOf(
                PageState.Page(
                    imageRes = R.drawable.img_onboarding_one,
                    title = context.getString(R.string.onboarding_one_title),
                    subtitle = context.getString(R.string.onboarding_one_subtitle),
                    buttonText = context.getString(R.string.onboarding_next),
                    pageNumber = 1
                ),
                PageState.Page(
                    imageRes = R.drawable.img_onboarding_two,
                    title = context.getString(R.string.onboarding_two_title),
                    subtitle = context.getString(R.string.onboarding_two_subtitle),
                    buttonText = context.getString(R.string.onboarding_next),
                    pageNumber = 2
                ),
                PageState.Page(
                    imageRes = R.drawable.img_onboarding_three,
                    title = context.getString(R.string.onboarding_three_title),
                    subtitle = context.getString(R.string.onboarding_three_subtitle),
                    buttonText = context.getString(R.string.onboarding_next),
                    pageNumber = 3
                ),
                PageState.Page(
                    imageRes = R.drawable.img_onboarding_four,
                    title = context.getString(R.string.onboarding_four_title),
                    subtitle = context.getString(R.string.onboarding_four_subtitle),
                    buttonText = context.getString(R.string.onboarding_got_it),
                    pageNumber = 4
                )
            )
        )
        // Renders the page at index 0, because a freshly built PageState has index 0.
        showCurrentPage()
        analytics.logEvent("onboarding_start", emptyMap())
    }

    fun nextClick() {
        // On the last page the click opens the home intent and closes the onboarding, so it is not
        // left on the back stack under the main screen.
        if (pageState.index == pageState.pages.size - 1) {
            viewState.openIntent(
                router.createIntent()
            )
            viewState.hideProgress()
        } else {
            // With four pages the cursor goes 0→1→2→3. At 3 the branch above matches instead, so
            // index never reaches 4.
            pageState.index++
            showCurrentPage()
        }
    }

    fun showCurrentPage() {
        // Must come before the dot call below, or the previous page's dot would stay highlighted
        // next to the new one.
        viewState.hideLoading()
        val page = pageState.pages[pageState.index]
        viewState.showDetails(
            page.title,
            page.subtitle,
            page.buttonText
        )
        viewState.showCount(page.imageRes)
        // Highlight the dot of the current page
        when (page.pageNumber) {
            1 -> viewState.showProgress()
            2 -> viewState.showError()
            3 -> viewState.showSuccess()
            4 -> viewState.showEmptyState()
        }
    }
}
