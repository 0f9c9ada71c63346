/*
 * Registers the sort presenters with Koin as factories, so each lookup builds a new instance whose
 * dependencies are resolved by get().
 */
package velvilix

import imageviewer.sorting.SortListPresenter
import imageviewer.sorting.SortPresenter2
import net.galvivik.helper.feature.sort.SortPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object SortModule {
    @JvmField
    val module: Module = module {
        factory { SortListPresenter(get()) }

        factory { SortPresenter2(get()) }

        factory { SortPresenter(get(), get(), get()) }
    }
}
