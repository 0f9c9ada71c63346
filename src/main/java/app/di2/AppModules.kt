/*
 * Builds the app's Koin module by running AppModuleDefinition on it.
 */
package app.di2

import org.koin.dsl.module

val appModule = module(moduleDeclaration = AppModuleDefinition)
