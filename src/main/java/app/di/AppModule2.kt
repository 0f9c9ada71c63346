package app.di

import app.files.filesModule
import app.di.subscription.AppModules
import app.onboarding.OnboardingModuleHolder
import app.player.PlayerModule
import app.rename.RenameModule
import app.ui.videos.CalneNorModule
import delete.DeleteModule
import fileinfo.FileInfoModule
import imageviewer.ui.ImageViewerModules
import org.koin.dsl.module
import pdfviewer.PdfViewerModule
import removeduplicates.ui.RemoveDuplicatesModule
import sharing.SharingModule
import velvilix.SortModule
import tooltips.TooltipsModule
import ui.robokassa.EvraLinModule

object AppModule2 {
    /**
     * Pure aggregation of feature modules; adding a feature here makes its definitions visible to
     * the whole graph.
     */
    val module = module {
        // A module listed twice or defining a type already bound elsewhere may produce a duplicate
        // definition.
        includes(
            PdfViewerModule.module,
            SharingModule.module,
            PlayerModule.module,
            TooltipsModule.module,
            RenameModule.module,
            DeleteModule.module,
            SortModule.module,
            ImageViewerModules.module,
            RemoveDuplicatesModule.module,
            FileInfoModule.module,
            filesModule,
            AppModules.appModule,
            OnboardingModuleHolder.module,
            CalneNorModule.module,
            EvraLinModule.module,
        )
    }
}
