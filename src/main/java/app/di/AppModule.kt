package app.di

import app.files.flow.DownloadsByTypeProvider
import app.files.flow.LayoutAndSortUseCase
import app.files.flow.MediaFilesUseCase
import app.layout.LayoutTypeFlow
import app.layout.LayoutTypeKeys
import app.message.MessageModel
import app.shared.SharedModel
import app.usecases.DarkThemeUseCase
import app.usecases.FirstLaunchUseCase
import app.usecases.GetUpdateUrlAndSaveConfigsUseCase
import app.usecases.MarkFirstLaunchUseCase
import app.usecases.SetDarkThemeUseCase
import app.usecases.StartShowUseCase
import app.usecases.SubscribeBadgesStatesUseCase
import filelisting.DocumentsSource
import filelisting.DownloadsSource
import net.galvivik.helper.browser.browser.BrowserPresenter
import net.galvivik.helper.browser.browser.notice.ribbon.YtFeedNoticePresenter
import net.galvivik.helper.browser.browser.notice.video.YtVideoNoticePresenter
import net.galvivik.helper.browser.chooser.ChooserPresenter
import net.galvivik.helper.browser.home.HomePresenter
import net.galvivik.helper.browser.login.LoginPresenter
import net.galvivik.helper.browser.quality.QualityPresenter
import net.galvivik.helper.browser.settings.SettingsPresenter
import net.galvivik.helper.browser.settings.download_path.ChangeDownloadPathPresenter
import net.galvivik.helper.browser.settings.support.SupportPresenter
import net.galvivik.helper.browser.settings.theme.ChoiceThemePresenter
import net.galvivik.helper.browser.tutorial.TutorialPresenter
import net.galvivik.helper.files.FilesPresenter
import net.galvivik.helper.files.children.allfiles.AllFilesPresenter
import net.galvivik.helper.files.children.allfiles.createfolder.CreateNewFolderPresenter
import net.galvivik.helper.files.children.allfiles.moveto.FileMoveToPresenter
import net.galvivik.helper.files.children.audio.AudioPresenter
import net.galvivik.helper.files.children.documents.DocumentsPresenter
import net.galvivik.helper.files.children.downloads.FilesDownloadsPresenter
import net.galvivik.helper.files.children.images.ImagesPresenter
import net.galvivik.helper.files.children.video.VideoPresenter
import net.galvivik.helper.files.dialogs.menu.FilesMenuPresenter
import net.galvivik.helper.files.downloads.menu.DownloadsMenuPresenter
import net.galvivik.helper.files.search.SearchPresenter
import net.galvivik.helper.files.search.menu.SearchMenuPresenter
import net.galvivik.helper.main.MainPresenter
import net.galvivik.helper.splash.SplashPresenter
import org.koin.dsl.module
import settings.ui.SettingStringFlow
import wifi.tooltip.WifiTooltipStore

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between consumers. Dependencies not bound in this module, such as analytics or storage, must
 * come from another loaded module, or Koin fails when the consumer is first resolved.
 */
val appModule = module {
    // Each get() takes its type from the constructor parameter in that position, so the number of
    // get() calls must match the constructor's parameters.
    factory { SplashPresenter(get(), get(), get(), get(), get()) }

    // Named arguments keep this binding correct if the constructor's parameters are reordered.
    factory {
        MainPresenter(
            darkThemeUseCase = get(),
            subscribeToUnseenDownloadsBadgeUseCase = get(),
            subscribeToEntranceBadgeUseCase = get(),
            subscribeToFeedBadgeUseCase = get(),
            messageModel = get(),
            subscribeToUnreadFeedMessagesUseCase = get(),
            dialogsRouterModel = get(),
            sharedModel = get(),
            analytics = get(),
            startShowUseCase = get(),
            resources = get(),
            authStatusStateFlow = get(),
        )
    }

    factory {
        GetUpdateUrlAndSaveConfigsUseCase(updateRepository = get(), settingsRepository = get())
    }

    factory { SetDarkThemeUseCase(preferencesRepository = get()) }

    factory { DarkThemeUseCase(preferencesRepository = get()) }

    factory {
        SubscribeBadgesStatesUseCase(
            downloadsRepository = get(),
            contentRepository = get(),
            feedsRepository = get()
        )
    }

    factory {
        StartShowUseCase(
            hasFeatureUseCase = get(),
            entranceOfferUseCase = get(),
            contentRepository = get(),
            authStatusStateFlow = get()
        )
    }

    // FirstLaunchUseCase and MarkFirstLaunchUseCase use the same authStatusStateFlow binding;
    // whether they share one instance depends on how that flow is bound.
    factory { FirstLaunchUseCase(authStatusStateFlow = get()) }

    factory {
        MarkFirstLaunchUseCase(authStatusStateFlow = get())
    }

    factory { SettingsPresenter(get(), get(), get(), get(), get(), get()) }

    // BrowserPresenter, YtFeedNoticePresenter and YtVideoNoticePresenter each get a separate
    // SettingStringFlow instance.
    factory { SettingStringFlow(get(), get(), get(), get()) }
    factory {
        SupportPresenter(
            context = get(),
            resources = get(),
            preferences = get(),
            analytics = get(),
        )
    }

    factory {
        ChoiceThemePresenter(
            darkThemeUseCase = get(),
            setDarkThemeUseCase = get(),
            analytics = get(),
        )
    }

    factory {
        ChangeDownloadPathPresenter(
            storage = get(),
            analytics = get()
        )
    }

    factory {
        BrowserPresenter(
            settingStringFlow = get(),
            contentRepository = get(),
            subscribeBadgesStatesUseCase = get(),
            clearCacheUseCase = get(),
            useCase = get(),
            doOnFirstLaunchUseCase = get(),
            hasFeatureUseCase = get(),
            authModel = get(),
            analytics = get(),
        )
    }

    factory {
        YtFeedNoticePresenter(
            settingStringFlow = get()
        )
    }

    factory {
        YtVideoNoticePresenter(
            subscribeUseCase = get(),
            settingStringFlow = get()
        )
    }

    factory {
        HomePresenter(
            browserAdBlock = get(),
            contentRepository = get(),
            sharedModel = get(),
            authStatusStateFlow = get(),
            exitOfferUseCase = get(),
            entranceOfferUseCase = get()
        )
    }

    factory {
        TutorialPresenter(
            resources = get(),
            messageModel = get()
        )
    }

    factory {
        ChooserPresenter(
            contentRepository = get(),
            contentTracker = get(),
        )
    }

    factory {
        QualityPresenter(
            checkIsSupportedFormat = get(),
            resources = get(),
            urlMatcher = get(),
            internetConnectivityRepository = get(),
            contentRepository = get(),
            adsFlowseLoaders = get(),
            createEntranceOfferUseCase = get(),
            adsHolder = get()
        )
    }

    factory { WifiTooltipStore(hasFeatureUseCase = get(), contentRepository = get()) }

    factory { FilesPresenter(router = get(), storage = get(), analytics = get(), model = get(), dialogsRouterModel = get(), downloadsByTypeProvider = get()) }

    factory { AllFilesPresenter(downloadsSource = get(), documentsSource = get()) }

    factory { FilesMenuPresenter(router = get(), databaseFileManager = get(), resources = get(), analytics = get(), downloadsByTypeProvider = get(), downloadsSource = get()) }

    factory<FileMoveToPresenter> {
        FileMoveToPresenter(
            context = get(),
            fileOpener = get(),
            downloadsSource = get(),
            storage = get(),
            resources = get(),
        )
    }

    factory<CreateNewFolderPresenter> {
        CreateNewFolderPresenter(
            resources = get(),
            analytics = get(),
        )
    }

    // AllFilesPresenter, FilesMenuPresenter, FileMoveToPresenter, MediaFilesUseCase and
    // SearchPresenter each receive their own DownloadsSource, so anything held inside one is not
    // seen by the others.
    factory<DownloadsSource> {
        DownloadsSource(sortList = get())
    }

    factory<DocumentsSource> {
        DocumentsSource(
            sortList = get(),
            storage = get(),
        )
    }

    factory { LayoutTypeKeys(resources = get()) }

    factory { LayoutTypeFlow(preferences = get()) }

    factory { LayoutAndSortUseCase(layoutTypeKey = get()) }

    factory { DownloadsMenuPresenter(router = get(), database = get(), hasFeatureUseCase = get(), resources = get(), layoutTypeFlow = get(), analytics = get()) }

    factory { MediaFilesUseCase(downloadsSource = get()) }

    // FilesPresenter, FilesMenuPresenter and FilesDownloadsPresenter each build their own
    // DownloadsByTypeProvider from this factory.
    factory { DownloadsByTypeProvider(downloads = get()) }

    // MainPresenter and TutorialPresenter each get a separate MessageModel, so state kept in one
    // is not seen by the other.
    factory { MessageModel(downloadsRepository = get(), resources = get()) }

    factory { VideoPresenter(storage = get(), layoutTypeKeys = get(), analytics = get(), router = get(), billingUseCase = get(), resources = get()) }

    factory { AudioPresenter(storage = get(), layoutTypeKeys = get(), analytics = get(), router = get(), resources = get(), player = get()) }

    factory { ImagesPresenter(layoutTypeKeys = get(), storage = get(), analytics = get(), router = get()) }

    factory { DocumentsPresenter(storage = get(), layoutTypeKeys = get(), analytics = get(), router = get(), resources = get()) }

    factory { FilesDownloadsPresenter(layoutTypeKeys = get(), downloadsByTypeProvider = get(), layoutAndSortUseCase = get(), analytics = get()) }

    // MainPresenter and HomePresenter each receive a distinct SharedModel, since a factory builds
    // one per resolution.
    factory { SharedModel(downloadsRepository = get(), hasFeatureUseCase = get(), resources = get()) }

    factory { SearchMenuPresenter(router = get(), resources = get(), analytics = get()) }

    factory { SearchPresenter(downloadsSource = get(), layoutTypeKeys = get()) }

    factory<LoginPresenter> { LoginPresenter(preferences = get(), analytics = get(), resources = get(), authGetLinkUseCase = get()) }
}
