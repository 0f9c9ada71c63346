/*
 * Each injection builds a new FileSearcher from one dependency that Koin resolves.
 */
package search

import filesearch.FileSearcher
import org.koin.dsl.module

// Written from its caller (FeaturesModuleDefinition): the search screen's file searcher.
object SearchModule {
    val module = module {
        factory { FileSearcher(get()) }
    }
}
