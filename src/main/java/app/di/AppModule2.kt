/*
 * Combines fifteen modules from other packages into one Koin module through includes, so loading
 * AppModule2.module registers all of their definitions together.
 */
package app.di

import app.files.filesModule
import app.di.subscription.AppModules
import app.onboarding.OnboardingModuleHolder
import app.player.playerModule
import app.rename.RenameModule
import app.ui.videos.calneNorModule
import delete.DeleteModule
import fileinfo.FileInfoModule
import imageviewer.ui.ImageViewerModules
import org.koin.dsl.module
import pdfviewer.PdfViewerModule
import removeduplicates.ui.removeDuplicatesModule
import sharing.SharingModule
import velvilix.SortModule
import tooltips.tooltipsModule
import ui.robokassa.EvraLinModule

object AppModule2 {
    /**
     * The module block runs once, when AppModule2 is first accessed, and declares nothing of its
     * own. A module left off this list is not loaded through AppModule2.
     */
    val module = module {
        includes(
            PdfViewerModule.pdfViewerModule,
            SharingModule.module,
            playerModule,
            tooltipsModule,
            RenameModule.module,
            DeleteModule.module,
            SortModule.module,
            ImageViewerModules.module,
            removeDuplicatesModule,
            FileInfoModule.module,
            filesModule,
            AppModules.appModule,
            OnboardingModuleHolder.onboardingModule,
            calneNorModule,
            EvraLinModule.module,
        )
    }
}
