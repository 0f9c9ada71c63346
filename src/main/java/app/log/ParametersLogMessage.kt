/*
 * Builds, when invoked, a log line that embeds the string form of the parameters.
 */
package app.log

import org.koin.core.parameter.ParametersHolder

class ParametersLogMessage(private val parameters: ParametersHolder) : () -> String {
    override fun invoke(): String = "| >> parameters $parameters "
}
