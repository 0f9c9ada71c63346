/*
 * Shows two lists of video items that CalneNorPresenter fills through the CalneNorView interface:
 * showCollections fills one list and showVideos fills the other. onViewCreated creates one adapter
 * for each list and attaches it to its RecyclerView. Clicks on either list go back to the
 * presenter's onCollectionClicked. showError passes its string to the activity-scoped
 * MainViewModel as a ShowMessageEvent.
 */
package net.galvivik.helper.feature.calnenor

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import events.ShowMessageEvent
import ui.fragments.BackAwareFragment
import app.helper.MainViewModel
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.calnenor.enable.databinding.FragmentCalneNorBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import videocollection.YtVideoAdapter
import videocollection.YtVideoViewObject as YtVideoItem
import app.ui.videos.CalneNorView

/**
 * Implements CalneNorView so the presenter can push state into it. Adapters are created
 * per view and filled only through the presenter's callbacks.
 */
class CalneNorFragment : BackAwareFragment(R.layout.fragment_video_collections),
    CalneNorView {

    private val binding: FragmentCalneNorBinding by viewBinding(FragmentCalneNorBinding::bind)

    /**
     * Koin's get() builds the presenter and Moxy keeps it, so it can outlive a re-created view
     * while onViewCreated builds new adapters.
     */
    private val presenter: CalneNorPresenter by moxyPresenter { get() }

    // Shared with the host activity
    private val viewModel: MainViewModel by viewModel(ownerProducer = { requireActivity() })

    /**
     * Null until onViewCreated runs, and the show methods' safe calls skip setItems while it is
     * null.
     */
    private var personalAdapter: YtVideoAdapter? = null
    private var popularAdapter: YtVideoAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter passes the item and a second argument, and the second is ignored, so clicks
        // in both lists take the same path to the presenter.
        personalAdapter = YtVideoAdapter { item, _ ->
            presenter.onCollectionClicked(item)
        }

        popularAdapter = YtVideoAdapter { item, _ ->
            presenter.onCollectionClicked(item)
        }

        binding.rvPersonalCollection.adapter = personalAdapter
        binding.rvPopularCollection.adapter = popularAdapter
    }

    override fun setLoading(loading: Boolean) {
        binding.root.isVisible = loading
    }

    override fun showError(url: String) {
        // The string goes through the view model shared with the activity, so the message is shown
        // outside this fragment.
        viewModel.sendEvent(ShowMessageEvent(url))
    }

    override fun showCollections(items: List<YtVideoItem>) {
        binding.tvHeaderPersonal.isVisible = true
        personalAdapter?.setItems(items)
        // Calling notifyDataSetChanged after setItems rebinds every row of the list.
        personalAdapter?.notifyDataSetChanged()
    }

    override fun showVideos(items: List<YtVideoItem>) {
        binding.tvHeaderPopular.isVisible = true
        popularAdapter?.setItems(items)
        popularAdapter?.notifyDataSetChanged()
    }
}
