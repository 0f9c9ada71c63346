/*
 * Shows the player's playlist in a bottom sheet and carries out the presenter's commands as
 * PlayListView. onViewCreated opens the sheet expanded and wires the list to a click listener.
 * From then on the presenter drives the screen: showItems fills the adapter and scrolls,
 * showTrackMenu opens the file menu, and close pops the fragment. Row clicks and the close icon go
 * back to the presenter, and collapsing the sheet also calls resetPanels.
 */
package app.player.playlist

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.player.setFragmentOrientation
import app.playlist.PlaylistAdapter
import app.playlist.PlayListViewObject
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.databinding.FragmentPlayListBinding
import net.galvivik.helper.feature.player.playlist.PlayListPresenter
import org.koin.android.ext.android.getKoin
// The track menu is the player's file menu, for the row's file.
import belvotec.PlayerMenuDialog as TrackMenuDialog
import ui.fragments.BackAwareFragment
import ui.fragments.sendEmptyResult

class PlayListFragment : BackAwareFragment(R.layout.fragment_play_list),
    PlayListView {

    private class PlayListBindingFactory : (Fragment) -> FragmentPlayListBinding {

        override fun invoke(fragment: Fragment): FragmentPlayListBinding {
            // Binds to the view that already exists, so binding works only once onCreateView has
            // returned.
            return FragmentPlayListBinding.bind(fragment.requireView())
        }
    }

    private class PlayListItemClickListener(private val presenter: PlayListPresenter) : (Any, Bundle) -> Unit {

        override fun invoke(item: Any, bundle: Bundle) {
            presenter.onItemClick(item, bundle)
        }
    }

    private val binding by viewBinding(PlayListBindingFactory())

    val presenter: PlayListPresenter by moxyPresenter {
        // The presenter comes from Koin, with parameters built from this fragment by
        // PlayListPresenterProvider.
        getKoin().get(PlayListPresenter::class, null, PlayListPresenterProvider(this))
    }

    /**
     * Null until onViewCreated sets it; while it is null, showItems does not fill the list.
     */
    private var playListAdapter: PlaylistAdapter? = null

    override fun showProgress(visible: Boolean) {
        binding.progressBar.isGone = !visible
    }

    override fun showNextTrack(nextTrackName: String) {
        binding.tvNextTrackTitle.text = nextTrackName
    }

    override fun showTrackMenu(position: Int, path: String, isCurrent: Boolean) {
        // The dialog is shown through childFragmentManager, so it belongs to this fragment.
        TrackMenuDialog.newInstance(
            path
        ).show(childFragmentManager, null)
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun sendResult(resultKey: String) {
        sendEmptyResult(this, resultKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFragmentOrientation(true, false)
        BottomSheetBehavior.from(binding.clBehaviorRoot).apply {
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only a full collapse resets the panels; dragging, settling and expanding
                        // are ignored.
                        if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                            return
                        }
                        presenter.resetPanels()
                    }
                }
            )
            // Opens the sheet expanded each time the view is created.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        val clickListener = PlayListItemClickListener(presenter)
        val adapter = PlaylistAdapter(clickListener)
        binding.rvPlayList.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
        // Kept so that showItems can reach the adapter later.
        playListAdapter = adapter
        binding.ivClose.setOnClickListener { presenter.resetPanels() }
    }

    override fun showItems(position: Int, items: List<PlayListViewObject>) {
        playListAdapter?.let { adapter ->
            adapter.setItems(items)
            // Every row is rebound, since the whole list is replaced at once.
            adapter.notifyDataSetChanged()
        }
        // Scrolls after the items are set, so that the position exists in the new list.
        binding.rvPlayList.scrollToPosition(position)
    }
}
