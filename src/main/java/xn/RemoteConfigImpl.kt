package xn

import androidx.datastore.preferences.protobuf.l1_2
import com.google.firebase.remoteconfig.internal.b_2
import db.f_2
import jn.ApiConfig
import jn.ApiService
import app.callbacks.i3_2
import rg.q0_2
import tg.o_2
import ug.r_2
import ug.y_2
import v8.t_2

class RemoteConfigImpl(val firebaseRemoteConfig: f_2) : ApiService {

    override fun fetch(): ug.f_2<ApiConfig> {
        // One reader is shared by the completion listener and the failure fallback, so both read
        // the same handler state.
        val reader = RemoteConfigValueReader(this)
        val fetchFlow = l1_2.d {
            // Fetch with the stored minimum interval, then activate the fetched values.
            val fetchHandler = firebaseRemoteConfig.g
            // Falls back to b_2.j when no interval has been stored.
            val minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", b_2.j)
            // Copied so the added fetch-type header does not change fetchHandler.i.
            val headers = HashMap(fetchHandler.i)
            headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
            fetchHandler
                .f
                .b()
                .continueWithTask(fetchHandler.c, eb.f_2(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(t_2.INSTANCE, i3_2())
                .onSuccessTask(firebaseRemoteConfig.c, n0.e_2(firebaseRemoteConfig))
                .addOnCompleteListener(FetchCompleteListener(this, reader))

            o_2.a(this, FetchNoOpAction)
        }
        return l1_2.l(
            r_2(y_2(fetchFlow)) {
                // On failure, still emit the reader over the cached values.
                c(reader)
            },
            q0_2.b
        )
    }

    /**
     * Close handler of the fetch flow that does nothing.
     */
    object FetchNoOpAction : () -> Unit {

        override fun invoke() {
            // No-op
        }
    }
}
