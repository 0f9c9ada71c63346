/*
 * This Koin module provides one Room database and one Firebase Storage instance. It creates new
 * parsers, presenters and use cases on each request, and binds CalneNorParserImpl to
 * CalneNorParser for injection by interface.
 */
package app.ui.videos

import androidx.room.Room
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import app.calnenor.GetYtCalneNorUseCase
import app.calnenor.YtVideoHtmlParser
import net.galvivik.helper.feature.calnenor.CalneNorPresenter
import net.galvivik.helper.feature.calnenor.database.YtVideoDatabase
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val calneNorModule = module {
	single {
		// When no migration exists for a schema change, the database is dropped and rebuilt, and
		// stored rows are lost.
		Room.databaseBuilder(get(), YtVideoDatabase::class.java, "ytvideo.db")
			.fallbackToDestructiveMigration()
			.build()
	}

	factoryOf(::YtVideoHtmlParser)

	single { Firebase.storage }

	factory {
	CalneNorPresenter(
	repository = get(),
	analytics = get(),
	)
	}

	factory {
	GetYtCalneNorUseCase(
	context = get(),
	fireStore = get(),
	firebaseStorage = get(),
	database = get(),
	featureToggles = get()
	)
	}

	factoryOf(::CalneNorParserImpl) {
		bind<CalneNorParser>()
	}
}
