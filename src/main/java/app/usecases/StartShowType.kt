/*
 * The choice that StartShowUseCase emits: an interstitial, the paywall or the entrance offer.
 */
package app.usecases

enum class StartShowType {

    INTERSTITIAL,
    PAYWALL,
    ENTRANCE_OFFER
}
