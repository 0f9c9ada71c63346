package app.di2

import dsl.module

/**
 * All declarations come from AppModuleDefinition.
 */
val appModule = module(moduleDeclaration = AppModuleDefinition)
