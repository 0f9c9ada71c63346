/*
 * Implements several unrelated callback interfaces on one object, and each method casts the shared
 * target to the single type that callback needs. An instance therefore only works for the callback
 * whose target type matches, and a wrong target makes that method throw ClassCastException. The
 * busiest path is then(), which turns a registration Task's Bundle into a token string or an
 * IOException. Other methods reschedule work contexts, push player metadata to a listener, show a
 * sign-in error, and label file tabs.
 */
package app.handlers

import android.os.Bundle
import android.util.Log
import com.example.savefromNew.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.my.target.l2_2
import com.my.target.y6_2
import files.FilesFragment
import net.galvivik.helper.feature.subscription.presentation.auth.google.SignInPresenter
import player.Player
import player.PlayerImpl
import playerutil.ListenerSet
import scheduling.WorkInitializer
import synchronization.SynchronizationGuard
import java.io.IOException

// Shared callback holder; each interface method casts the target to the type it expects.
class ActionCallback(val target: Any) : ListenerSet.Event, y6_2.a_2, TabLayoutMediator.TabConfigurationStrategy,
    Continuation<Any?, Any?>,
    OnFailureListener,
    SynchronizationGuard.CriticalSection {
    override fun a() {
        l2_2.a(target as l2_2)
    }

    /**
     * Every context the store reports as active is passed to the scheduler with 1 as its second
     * argument; the chained run only serves to return null, since this critical section has no
     * result.
     */
    override fun execute(): Any? {
        (target as WorkInitializer).run {
            for (transportContext in store.loadActiveContexts()) {
                scheduler.schedule(transportContext, 1)
            }
        }.run { return null }
    }

    /**
     * p1 must be a Player.Listener; it receives the outer player's current mediaMetadata, so this
     * is only meaningful when dispatched through a ListenerSet.
     */
    override fun invoke(p1: Any?) {
        (target as PlayerImpl.ComponentListener).run {
            val output = p1 as Player.Listener
            output.onMediaMetadataChanged(outer.mediaMetadata)
        }.run { return }
    }

    override fun then(task: Task<Any?>): Any? {
        (target as MessagingRpc).run {
            // getResult(IOException::class.java) rethrows an IOException the task failed with as
            // is; other failures come out wrapped by the Tasks library instead.
            val opResult = task.getResult(IOException::class.java) as Bundle?
            if (opResult == null) {
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            // Keys are checked in a fixed order: registration_id, then unregistered, then error. A
            // Bundle with only error="RST" gives INSTANCE_ID_RESET, error="FOO" gives
            // IOException("FOO"), and an empty Bundle is logged and gives SERVICE_NOT_AVAILABLE.
            var token = opResult.getString("registration_id")
            if (token == null) {
                token = opResult.getString("unregistered")
                if (token == null) {
                    val err = opResult.getString("error")
                    if ("RST" == err) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (err != null) {
                        throw IOException(err)
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: $opResult", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
            }
            return token
        }
    }

    /**
     * The exception itself is ignored; the view always gets the same localized sign-in error text.
     */
    override fun onFailure(exception: Exception) {
        (target as SignInPresenter).run {
            viewState.showError(context.getString(R.string.sign_in_error))
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as FilesFragment).run {
            // The badged layout is set before the text, so every tab gets it; positions outside 0
            // to 5 keep the layout but get no label.
            tab.setCustomView(R.layout.tab_badged)
            when (position) {
                0 -> tab.setText(getString(R.string.files_all_files))
                1 -> tab.setText(getString(R.string.files_videos))
                2 -> tab.setText(getString(R.string.files_audios))
                3 -> tab.setText(getString(R.string.files_images))
                4 -> tab.setText(getString(R.string.files_documents))
                5 -> tab.setText(getString(R.string.files_downloads))
            }
        }
    }
}
