package fileinfo

import analytics.Analytics
import android.os.Bundle
import b8.j_2
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter

object FileInfoModule {

    /**
     * Presenter definitions registered here are resolved by the dialog fragment through its DI
     * scope.
     */
    val module: hp.a_2 = j_2.p {
        // The presenter receives the fragment arguments as a parameter and its other dependency from the scope
        val definition: lp.b_2.(ip.a_2) -> FileInfoPresenter = {
            val bundle: Bundle = a(null, Bundle::class, null)
            FileInfoPresenter(bundle, a(null, Analytics::class, null))
        }
        // Registered as a factory, so every resolution builds a new presenter with its own
        // arguments.
        hi.a_2.a(
            dp.a_2(kp.b_2.c, FileInfoPresenter::class, null, definition, dp.c_2.Factory),
            this
        )
    }
}
