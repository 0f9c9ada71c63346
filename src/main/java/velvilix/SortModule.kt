package velvilix

import imageviewer.sorting.SortListPresenter
import imageviewer.sorting.SortTypeInteractor
import net.galvivik.helper.feature.sort.SortPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object SortModule {
    @JvmField
    val sortModule: Module = module {
        // Factories give every injection a new instance; get() resolves each constructor argument
        // from this Koin graph.
        factory { SortListPresenter(get()) }

        factory { SortTypeInteractor(get()) }

        factory { SortPresenter(get(), get(), get()) }
    }
}
