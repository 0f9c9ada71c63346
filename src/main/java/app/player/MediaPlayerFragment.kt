/*
 * Hosts an ExoPlayer view inside a bottom sheet and acts as the Moxy view for a Koin-supplied
 * MediaPlayerPresenter, which drives it by calling the view methods below. Those methods toggle
 * visibility on the main layout and on the playback-control layout, wire click and touch
 * listeners, open dialogs and child fragments, and post events to the activity. Sheet state
 * changes flow back the other way, into presenter.collapse() and presenter.expand(). Orientation
 * changes re-run setSeekEnabled, setNavigationEnabled and setControlsState through the presenter's
 * viewState. onStop either stops the player or detaches its listener, and the Factory packs the
 * fragment arguments that the presenter is built from.
 */
package app.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import tooltips.TooltipDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.download.ui.DialogClickListener
import app.helper.MainViewModel
import app.home.presenter.HomeActionClickListener
import app.home.presenter.MultiActionClickListener
import app.home.presenter.PausePlaybackClickListener
import app.home.presenter.StopPlaybackClickListener
import app.player.playlist.PlayListFragment
import app.ui.player.SpeedDialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import events.SwipeState
import events.VisibleForUser
import moxy.ktx.moxyPresenter
import net.galvivik.helper.feature.player.MediaPlayerPresenter
import net.galvivik.helper.feature.player.databinding.ExoPlaybackControlViewBinding
import net.galvivik.helper.feature.player.databinding.FragmentMediaPlayerBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import belvotec.PlayerMenuDialog
import com.google.android.exoplayer2.ExoPlayer
import settings.ui.MediaPlaybackClickListener
import settings.ui.PresenterStateClickListener
import settings.ui.SettingsOptionClickListener
import ui.feedback.FragmentActionClickListener
import ui.feedback.FragmentClickListener
import ui.fragments.BackAwareFragment
import util.AppUtils.setBackgroundColorRes
import utils.colorStatus

class MediaPlayerFragment : BackAwareFragment(R.layout.fragment_media_player),
    MediaPlayerView {
    /**
     * Built lazily by Moxy; Koin receives the fragment's arguments Bundle as a parameter, and
     * requireArguments throws if none were set, so instances should come from newInstance.
     */
    val presenter by moxyPresenter {
        get<MediaPlayerPresenter> { parametersOf(requireArguments()) }
    }

    val binding by viewBinding(FragmentMediaPlayerBinding::bind)
    /**
     * Binds the control layout against the same fragment view; its nullable fields are views that
     * exist only in some layout variants, so every access to them goes through ?. and is a no-op
     * where the view is absent.
     */
    private val controlBinding by viewBinding(ExoPlaybackControlViewBinding::bind)

    private val viewModel: MainViewModel by activityViewModel()
    /**
     * Stays null until onViewCreated, and every use is null-safe, so sheet calls made before then
     * do nothing.
     */
    private var sheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BottomSheetBehavior.from throws unless clBehaviorRoot's layout params carry a
        // BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(binding.clBehaviorRoot)
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the settled collapsed and expanded states reach the presenter; dragging,
                // settling and hidden states are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> presenter.collapse()
                    BottomSheetBehavior.STATE_EXPANDED -> presenter.expand()
                }
            }
        })
        // One listener handles both result keys, so it has to tell them apart by request key.
        listenFragmentResults(
            setOf("request_key_update_orientation", "request_key_update_behavior_draggable"),
            FragmentResultListener(this@MediaPlayerFragment)
        )
    }

    /**
     * Example: hasAudioTracks=true, isLandscape=false, hasVideoTracks=true shows the fullscreen
     * player but hides the next-track zone, which needs all three flags true.
     */
    override fun setPlaybackFlags(hasAudioTracks: Boolean, isLandscape: Boolean, hasVideoTracks: Boolean) {
        binding.clFullscreenPlayer.isVisible = hasAudioTracks
        binding.clNextTrackZone.isVisible = hasAudioTracks && isLandscape && hasVideoTracks
    }

    override fun showBuffering() {
        // Pops the back-stack entry named "MediaPlayerFragment" and every entry above it from the
        // activity's manager; if the fragment is detached, the pop is skipped.
        activity?.supportFragmentManager?.popBackStack(
            "MediaPlayerFragment",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        setFragmentOrientation(true, false)
    }

    override fun finishPlayback() {
        // Shows the tooltip with id "player" on the parent manager, without a tag.
        TooltipDialogFragment().apply {
            arguments = bundleOf("tooltip_id" to "player")
        }.show(parentFragmentManager, null)
    }

    override fun setSpeedEnabled(isVisible: Boolean, isPlaying: Boolean) {
        // The resume and pause icons are kept mutually exclusive: isPlaying=true shows pause and
        // hides resume.
        binding.clCollapsePlayer.isVisible = isVisible
        binding.ivCollapsePlayerResume.isVisible = !isPlaying
        binding.ivCollapsePlayerPause.isVisible = isPlaying
    }

    override fun resetPlayback() {
        SpeedDialogFragment().show(parentFragmentManager, null)
    }

    override fun setSeekEnabled(isVisible: Boolean) {
        // Toggles the banner container, which exists only in layouts that include it.
        controlBinding.flBannerContainer?.isVisible = isVisible
    }

    override fun setMuted(isPlaying: Boolean) {
        // Landscape play and pause are mutually exclusive; isPlaying=true hides play and shows
        // pause.
        controlBinding.ibPlayerPlayLand?.isVisible = !isPlaying
        controlBinding.ibPlayerPauseLand?.isVisible = isPlaying
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        // Enabled state is only a tint here; the click listener stays attached either way.
        when (isEnabled) {
            true -> controlBinding.ibPlayerNextLand?.colorStatus(R.color.text_primary)
            else -> controlBinding.ibPlayerNextLand?.colorStatus(R.color.controls_disabled)
        }
    }

    override fun setPreviousEnabled(isEnabled: Boolean) {
        when (isEnabled) {
            true -> controlBinding.ibPlayerPreviousLand?.colorStatus(R.color.text_primary)
            else -> controlBinding.ibPlayerPreviousLand?.colorStatus(R.color.controls_disabled)
        }
    }

    override fun updateQueue() {
        presenter.loadArtwork(binding.ivCollapsePlayerArt)
    }

    override fun setControlsVisible(isVideoContent: Boolean, playlistController: Boolean) {
        setFragmentOrientation(isVideoContent, playlistController)
    }

    /**
     * Setting the state to expanded fires onStateChanged, so presenter.expand() also runs whenever
     * the sheet was not already expanded.
     */
    override fun setLoopEnabled(isVideo: Boolean) {
        setFragmentOrientation(false, isVideo)
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.playerView.showController()
    }

    override fun hideLoader() {
        // replace swaps out any playlist already in the container, but each call still adds its
        // own back-stack entry, so back pops the list off again.
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.slide_out
            )
            replace(R.id.play_list_container, PlayListFragment())
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    override fun hideMenu() {
        // Stopping the player closes it (PlayerEventListener's idle state).
        binding.ivCollapsePlayerClose.setOnClickListener(StopPlaybackClickListener.from(this))

        // Pause, resume, bar tap and next each get their own listener built from this fragment.
        binding.ivCollapsePlayerPause.setOnClickListener(PausePlaybackClickListener.from(this))

        with(binding.ivCollapsePlayerResume) {
            setOnClickListener(MultiActionClickListener.from(this@MediaPlayerFragment))
        }

        with(binding.clCollapsePlayer) {
            setOnClickListener(HomeActionClickListener.from(this@MediaPlayerFragment))
        }

        with(binding.ibCollapsePlayerNext) {
            setOnClickListener(DialogClickListener(this@MediaPlayerFragment, 1))
        }
    }

    override fun showError(path: String) {
        // The menu dialog is shown on the child manager, so it belongs to this fragment's
        // lifetime.
        PlayerMenuDialog
            .newInstance(path)
            .show(childFragmentManager, null)
    }

    override fun showPaused() {
        with(binding.ivCollapsePlayerResume) {
            isVisible = true
        }

        with(binding.ivCollapsePlayerPause) {
            isVisible = false
        }
    }

    override fun showPlaying() {
        with(binding.ivCollapsePlayerResume) {
            isVisible = false
        }

        with(binding.ivCollapsePlayerPause) {
            isVisible = true
        }
    }

    /**
     * The title goes to both the video title and the audio title; isSelected is what lets a
     * marquee-ellipsized TextView scroll.
     */
    override fun showTrackInfo(title: String, audioArtist: String) {
        binding.tvVideoTitle.text = title
        controlBinding.tvAudioArtist?.text = audioArtist
        controlBinding.tvAudioTitle?.apply {
            text = title
            isSelected = true
        }
    }

    /**
     * Fills the collapsed bar; isSelected keeps its title scrolling the same way.
     */
    override fun showMessage(title: String, artistName: String) {
        binding.tvCollapsePlayerArtistName.text = artistName
        with(binding.tvCollapsePlayerTitle) {
            text = title
            isSelected = true
        }
    }

    /**
     * Called with the player instance; it attaches all control listeners before assigning the
     * player to the view.
     */
    override fun bindPlayer(exoPlayer: ExoPlayer) {
        binding.ivCollapsePlayer.setOnClickListener(PlayerButtonListener(this))
        binding.ivClose.setOnClickListener(PresenterStateClickListener(this, 1))
        // The next-track zone shows only with a playlist (setPlaybackFlags): a tap opens it.
        binding.clNextTrackZone.setOnClickListener { hideLoader() }
        // Several buttons come in landscape and portrait variants, and both variants get the same
        // listener type with the same id.
        controlBinding.ibPlayerPlayLand?.setOnClickListener(MediaPlaybackClickListener(this, 1))
        controlBinding.ibPlayerPauseLand?.setOnClickListener(SettingsOptionClickListener(this, 1))
        controlBinding.ibPlayerNextLand?.setOnClickListener(SwitchClickListener(this, 0))
        controlBinding.ibPlayerPreviousLand?.setOnClickListener(PlayerControlListener(this))
        controlBinding.ivVideoMenuLand?.setOnClickListener(FragmentActionClickListener(this, 1))
        controlBinding.ibVideoMenuPortrait?.setOnClickListener(FragmentActionClickListener(this, 1))
        controlBinding.tvVideoSpeedRateLand?.setOnClickListener(FragmentClickListener(this, 1))
        controlBinding.tvVideoSpeedRatePortrait?.setOnClickListener(FragmentClickListener(this, 1))
        controlBinding.ivAudioMenu?.setOnClickListener(FragmentActionClickListener(this, 1))
        controlBinding.exoPrev.setOnClickListener(PlayerControlListener(this))
        controlBinding.exoNext.setOnClickListener(SwitchClickListener(this, 0))
        with(binding.playerView) {
            player = exoPlayer
            // A non-positive timeout keeps the controller from hiding on its own; visibility
            // changes go to ControllerVisibilityListener.
            setControllerShowTimeoutMs(-1)
            setControllerVisibilityListener(ControllerVisibilityListener(this@MediaPlayerFragment))
        }
        controlBinding.flBannerContainer?.let {
            // The banner is attached to the fragment's lifecycleScope, not the view's, and only
            // when the container exists in the current layout.
            get<BannerController>().attach(it, lifecycleScope)
        }
    }

    override fun setTitle(title: String) {
        binding.tvNextTrackTitle.text = title
    }

    /**
     * Example: visibility=GONE hides the top bar and the collapse icon; controllerVisible=false
     * hides the title whatever visibility is.
     */
    override fun setRepeatMode(visibility: Int, controllerVisible: Boolean, noPlaylist: Boolean) {
        binding.clVideoTopBar.visibility = visibility
        binding.ivCollapsePlayer.isVisible = visibility == View.VISIBLE && noPlaylist
        when (controllerVisible) {
            true -> binding.tvVideoTitle.visibility = visibility
            else -> binding.tvVideoTitle.isVisible = false
        }
    }

    override fun setFavoriteState(isDraggable: Boolean) {
        // Toggles whether the user can drag the sheet; state changes set in code still apply.
        sheetBehavior?.isDraggable = isDraggable
    }

    override fun clearSelection() {
        setFragmentOrientation(true, false)
        // Collapsing fires onStateChanged, which calls presenter.collapse() when the state
        // actually changes.
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Loads artwork into the album image only when loadArt is true; otherwise the image keeps what
     * it had.
     */
    override fun setShuffleEnabled(loadArt: Boolean) {
        if (loadArt) {
            presenter.loadArtwork(binding.ivAlbumImg)
        }
    }

    override fun setPlaybackSpeedText(speed: String) {
        with(controlBinding) {
            tvVideoSpeedRatePortrait?.text = speed
            tvVideoSpeedRateLand?.text = speed
        }
    }

    override fun showMediaPath(path: String) {
        // Sends the path first as a VisibleForUser event on the activity-scoped view model, then
        // as a fragment result on the activity's manager under the delete-success key.
        viewModel.sendEvent(VisibleForUser(path))
        activity?.supportFragmentManager?.setFragmentResult(
            "request_key_main_delete_success_download",
            bundleOf("result_key_path" to path)
        )
    }

    override fun setNavigationEnabled(showSystemBars: Boolean, swipeLocked: Boolean) {
        setSystemBarsVisible(showSystemBars)
        // SwipeState gets the inverse: swipeLocked=true sends SwipeState(false).
        viewModel.sendEvent(SwipeState(!swipeLocked))
    }

    override fun setControlsState(isPortrait: Boolean, isVideo: Boolean) {
        // Both the overlay zones and the controller's own zones get gesture listeners, and they
        // share the ivRwnd/ivFfwd feedback icons, so a seek shows the same icon whether or not the
        // controller is up.
        binding.vPlayerRwnd.setOnTouchListener(
            GestureTouchListener(binding.vPlayerRwnd, binding.ivRwnd, binding.playerView, presenter::onRewind)
        )
        binding.vPlayerFfwd.setOnTouchListener(
            GestureTouchListener(binding.vPlayerFfwd, binding.ivFfwd, binding.playerView, presenter::onFastForward)
        )
        controlBinding.vPlayerRwndController?.let {
            it.setOnTouchListener(
                GestureTouchListener(it, binding.ivRwnd, binding.playerView, presenter::onRewind)
            )
        }
        controlBinding.vPlayerFfwdController?.let {
            it.setOnTouchListener(
                GestureTouchListener(it, binding.ivFfwd, binding.playerView, presenter::onFastForward)
            )
        }

        if (isPortrait) {
            controlBinding.clProgressZone?.background = null
        } else {
            controlBinding.clProgressZone?.setBackgroundResource(R.drawable.bg_rounded_s)
        }

        // Landscape video syncs the landscape play/pause icons with the player's current state,
        // because those icons are not refreshed otherwise when switching.
        if (isVideo && !isPortrait) {
            presenter.viewState.setMuted(presenter.player.isPlaying)
        }

        binding.playerView.apply {
            // The cases are checked in order: landscape video gets a dark background, portrait
            // video also changes repeat toggle modes, and all audio gets the primary background.
            when {
                isVideo && !isPortrait -> setBackgroundColorRes(android.R.color.background_dark, this)
                isVideo -> {
                    setRepeatToggleModes(0)
                    setBackgroundColorRes(R.color.background_primary, this)
                }
                else -> setBackgroundColorRes(R.color.background_primary, this)
            }
        }

        // Example for portrait video: the landscape controller, menu and speed are hidden, the
        // portrait controller, speed, menu and backing are shown, and audio info is hidden.
        // Landscape audio shows the portrait controller and audio info.
        with(controlBinding) {
            llLandscapeController?.isVisible = !isPortrait && isVideo
            ivVideoMenuLand?.isVisible = !isPortrait && isVideo
            tvVideoSpeedRateLand?.isVisible = !isPortrait && isVideo
            llPortraitController?.isVisible = isPortrait || !isVideo
            tvVideoSpeedRatePortrait?.isVisible = isPortrait && isVideo
            ibVideoMenuPortrait?.isVisible = isPortrait && isVideo
            groupAudioInfo?.isVisible = !isVideo
            vBackgroundPortraitVideoControls?.isVisible = isPortrait && isVideo
        }

        binding.ivCollapsePlayer.colorStatus(R.color.text_primary)
        binding.tvVideoTitle.isVisible = isVideo
        binding.ivAlbumImg.isVisible = !isVideo
        binding.tvCollapsePlayerArtistName.isVisible = !isVideo
        // Overrides whatever setRepeatMode last set on this icon; the later call wins. The same
        // applies to the next-track zone versus setPlaybackFlags.
        binding.ivCollapsePlayer.isVisible = isPortrait
        binding.playerView.setShowShuffleButton(!isVideo)
        binding.clNextTrackZone.isVisible = isPortrait
    }

    /**
     * Always returns true, so every back press is reported as consumed after the player is
     * stopped.
     */
    override fun consumesBackPress(): Boolean = with(presenter) {
        player.stop()
        true
    }

    override fun onStop() {
        super.onStop()
        // Example: not enabled and not removing stops playback; removing only detaches the
        // listener; enabled and not removing leaves playback running.
        val removing = isRemoving
        with(presenter) {
            if (!enabled && !removing) {
                player.stop()
            } else if (removing) {
                playerListener?.let { player.removeListener(it) }
            }
        }
    }

    /**
     * Runs only when the activity handles the configuration change itself rather than being
     * recreated; orientations other than portrait or landscape fall through without changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        with(presenter) {
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    // The banner/seek toggle is skipped while appActive is true, and the
                    // navigation update is skipped while the sheet is collapsed.
                    if (!appActive) {
                        viewState.setSeekEnabled(true)
                    }
                    if (!collapsed) {
                        // Portrait passes the presenter's collapsed as swipeLocked, while landscape
                        // always unlocks swipe and hides the system bars.
                        viewState.setNavigationEnabled(true, collapsed)
                    }
                    viewState.setControlsState(true, isVideo())
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (!appActive) {
                        viewState.setSeekEnabled(false)
                    }
                    if (!collapsed) {
                        viewState.setNavigationEnabled(false, false)
                    }
                    // Landscape re-lays out the controls with isPortrait=false, mirroring the
                    // portrait branch.
                    viewState.setControlsState(false, isVideo())
                }
            }
        }
    }

    companion object Factory {

        /**
         * Packs the four values under string keys in the arguments Bundle, which the presenter
         * delegate passes to Koin.
         */
        fun newInstance(
            path: String,
            index: Int,
            displayPlayList: Boolean,
            uri: String
        ) = MediaPlayerFragment().apply {
            arguments = bundleOf(
                "player_argument_item_index" to index,
                "player_argument_file_path" to path,
                "player_argument_file_uri" to uri,
                "argument_display_play_list" to displayPlayList
            )
        }
    }
}
