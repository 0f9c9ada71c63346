/*
 * Declares the Koin bindings for the app's presenters, use cases and some helpers in one module.
 * Every entry except BookmarksApi is a factory, so each lookup builds a new object, and its
 * constructor arguments are resolved with get() from other bindings by type. Entries that need
 * caller data, such as MainPresenter's intent or a dialog's bundle, read it from the parameters
 * passed at lookup time. Many presenters are built by separate Factory classes that receive the
 * scope and those parameters.
 */
package app.di

import app.files.flow.DownloadsByTypeProvider
import app.files.flow.MediaFilesUseCase
import app.usecases.DarkThemeUseCase
import sm.BookmarksApi
import app.usecases.FirstLaunchUseCase
import app.usecases.GetUpdateUrlAndSaveConfigsUseCase
import app.usecases.MarkFirstLaunchUseCase
import app.usecases.SetDarkThemeUseCase
import app.usecases.StartShowUseCase
import app.usecases.SubscribeBadgesStatesUseCase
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
import filelisting.GetFilesUseCase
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
import network.ContentRepository
import wifi.tooltip.IsNeedWifiTooltipUseCase as WifiTooltipStore

val appModule = module {
    // Each of the four get() calls takes its type from the matching SplashPresenter constructor
    // parameter, so the arguments follow the constructor's order without being named.
    factory { SplashPresenter(get(), get(), get(), get()) }

    // Only intent comes from the lookup parameters. Callers must resolve MainPresenter with
    // parametersOf carrying the intent, because params.get() picks that value by its type and the
    // lookup fails without it.
    factory { params ->
        MainPresenter(
            context = get(),
            linkSource = get(),
            badgeSource = get(),
            fileRepository = get(),
            defaultSource = get(),
            sampleSettings = get(),
            filesFlowSource = get(),
            newFilesSource = get(),
            updateChecker = get(),
            promoSource = get(),
            analytics = get(),
            eventBus = get(),
            updatesRepository = get(),
            permissionChecker = get(),
            storage = get(),
            linkResolver = get(),
            settingsRepository = get(),
            intent = params.get(),
        )
    }

    factory {
        GetUpdateUrlAndSaveConfigsUseCase(apiService = get(), dataStore = get(), configMapper = get())
    }

    factory { SetDarkThemeUseCase(dataStore = get()) }

    factory { DarkThemeUseCase(dataStore = get()) }

    factory {
        SubscribeBadgesStatesUseCase(
            database = get()
        )
    }

    factory {
        StartShowUseCase(
            config = get(),
            settings = get(),
            stateSource = get(),
            dataStore = get()
        )
    }

    // FirstLaunchUseCase and MarkFirstLaunchUseCase use the same DataStore binding, a single, so
    // the flag one marks is the flag the other reads.
    factory { FirstLaunchUseCase(dataStore = get()) }

    factory {
        MarkFirstLaunchUseCase(dataStore = get())
    }

    factory { SettingsPresenter(analytics = get(), stateRepository = get(), preferences = get()) }

    factory { SettingStringFlow(store = get()) }
    factory {
        SupportPresenter(
            context = get(),
            clipboardManager = get(),
            supportInfoSource = get(),
            stateRepository = get(),
        )
    }

    factory {
        ChoiceThemePresenter(
            analytics = get(),
            themeStorage = get(),
            themeSettings = get(),
        )
    }

    factory {
        ChangeDownloadPathPresenter(
            context = get(),
            analytics = get(),
            preferences = get()
        )
    }

    // The typed factory form registers the result under BrowserPresenter. Construction is handed
    // to BrowserPresenterFactory, which is invoked with the current Scope (this) and the lookup's
    // ParametersHolder (it). The other ...Factory().invoke(this, it) entries below follow the same
    // pattern.
    factory<BrowserPresenter> { BrowserPresenterFactory().invoke(this, it) }

    factory<YtFeedNoticePresenter> { YtFeedNoticePresenterFactory().invoke(this, it) }

    factory<YtVideoNoticePresenter> { YtVideoNoticePresenterFactory().invoke(this, it) }

    factory<HomePresenter> { HomePresenterFactory().invoke(this, it) }

    // The home page's bookmarks row.
    single { BookmarksApi() }

    factory<TutorialPresenter> { TutorialPresenterFactory().invoke(this, it) }

    factory<ChooserPresenter> { ChooserPresenterFactory().invoke(this, it) }

    factory<QualityPresenter> { QualityPresenterFactory().invoke(this, it) }

    // WifiTooltipStore is an import alias of IsNeedWifiTooltipUseCase, so this entry registers
    // under that use case type and is built by WifiConnectionFactory.
    factory<WifiTooltipStore> { WifiConnectionFactory().invoke(this, it) }

    factory { ContentRepository(get()) }

    factory<FilesPresenter> { FilesPresenterFactory().invoke(this, it) }

    factory<AllFilesPresenter> { AllFilesPresenterFactory().invoke(this, it) }

    // Unlike the move-to and new-folder dialogs, bundle is resolved here with get() and is not
    // taken from the lookup parameters.
    factory { FilesMenuPresenter(bundle = get(), fileHelper = get()) }

    // The dialog's arguments Bundle comes in as the parameter; the folder listing is filelisting's
    // GetFilesUseCase (the code's DownloadsSource).
    factory<FileMoveToPresenter> {
        // GetFilesUseCase is constructed here directly and is not fetched from its own binding
        // further down, so this presenter gets its own instance. bundle is it.get(), the lookup
        // parameter matched by its type, so callers must pass it.
        FileMoveToPresenter(
            context = get(),
            layoutRepository = get(),
            fileRepository = GetFilesUseCase(get()),
            storagePaths = get(),
            bundle = it.get(),
        )
    }

    factory<CreateNewFolderPresenter> {
        // As with the move-to dialog, bundle must arrive as a lookup parameter, while router is
        // resolved from the container.
        CreateNewFolderPresenter(
            bundle = it.get(),
            router = get(),
        )
    }

    // Other classes that request GetFilesUseCase by type get a new instance from here. The
    // qualified name is the same class imported at the top.
    factory { filelisting.GetFilesUseCase(get()) }

    factory { imageviewer.sorting.SortListPresenter(get()) }

    // LayoutTypeKeys, LayoutTypeFlow and LayoutAndSortUseCase are LayoutTypeFlowMapper,
    // LayoutTypeProvider and LayoutSortProvider, which filesModule binds.

    factory<DownloadsMenuPresenter> { DownloadsMenuPresenterFactory().invoke(this, it) }

    factory<MediaFilesUseCase> { FileModelFactory().invoke(this, it) }

    factory<DownloadsByTypeProvider> { DatabaseModelFactory().invoke(this, it) }


    factory<VideoPresenter> { VideoPresenterFactory().invoke(this, it) }

    factory<AudioPresenter> { AudioPresenterFactory().invoke(this, it) }

    factory<ImagesPresenter> { ImagesPresenterFactory().invoke(this, it) }

    factory<DocumentsPresenter> { DocumentsPresenterFactory().invoke(this, it) }

    factory<FilesDownloadsPresenter> { FilesDownloadsPresenterFactory().invoke(this, it) }

    // bundle is resolved with get(), as for FilesMenuPresenter.
    factory { SearchMenuPresenter(bundle = get()) }

    factory<SearchPresenter> { SearchPresenterFactory().invoke(this, it) }

    factory<LoginPresenter> { LoginPresenterFactory().invoke(this, it) }
}
