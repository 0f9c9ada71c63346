/*
 * Builds a GetInfoFromYoutubeUseCase for Koin, filling both of its constructor arguments from the
 * scope by their types and ignoring the parameters.
 */
package di.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

internal class YoutubeInfoUseCaseFactory : (Scope, ParametersHolder) -> GetInfoFromYoutubeUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): GetInfoFromYoutubeUseCase {
        return GetInfoFromYoutubeUseCase(scope.get(), scope.get())
    }

}
