/*
 * Moxy presenter for SignInEmailView that stores a Context and two use cases and adds no logic
 * beyond MvpPresenter.
 */
package net.galvivik.helper.feature.subscription.presentation.auth.another

import android.content.Context

import moxy.MvpPresenter

import subscription2.GetSubscriptionStatusByEmailUseCase as GetRobokassaOrderUseCase

import entrance.SetStateTimerBannerUseCase as SetTimerBannerStateUseCase

import app.signin.SignInEmailView

/**
 * Parameters are public vals, so authInteractor and navigator are readable by callers.
 */
class SignInEmailPresenter(
    val context: Context,
    val authInteractor: GetRobokassaOrderUseCase,
    val navigator: SetTimerBannerStateUseCase
) : MvpPresenter<SignInEmailView>()
