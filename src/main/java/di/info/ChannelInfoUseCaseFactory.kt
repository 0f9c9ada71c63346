/*
 * Builds a GetInfoFromChannelUseCase for Koin, filling both of its constructor arguments from the
 * scope by their declared types and ignoring the parameters.
 */
package di.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.lib.content.usecases.GetInfoFromChannelUseCase

internal class ChannelInfoUseCaseFactory : (Scope, ParametersHolder) -> GetInfoFromChannelUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): GetInfoFromChannelUseCase {
        return GetInfoFromChannelUseCase(scope.get(), scope.get())
    }

}
