/*
 * Builds a ParseFromSavefromUseCase for Koin, resolving its one constructor argument from the
 * scope by type and ignoring the parameters.
 */
package di.info

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

internal class ParseSavefromUseCaseFactory : (Scope, ParametersHolder) -> ParseFromSavefromUseCase {

    override fun invoke(scope: Scope, params: ParametersHolder): ParseFromSavefromUseCase {
        return ParseFromSavefromUseCase(scope.get())
    }

}
