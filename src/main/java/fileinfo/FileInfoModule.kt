package fileinfo

import analytics.Analytics
import android.os.Bundle
import net.galvivik.helper.feature.fileinfo.FileInfoPresenter
import org.koin.dsl.module

object FileInfoModule {

    /**
     * Presenter definitions registered here are resolved by the dialog fragment through its DI
     * scope.
     */
    val module = module {
        // The presenter receives the fragment arguments as a parameter and its other dependency from the scope
        // Registered as a factory, so every resolution builds a new presenter with its own
        // arguments.
        factory { params -> FileInfoPresenter(params.get<Bundle>(), get<Analytics>()) }
    }
}
