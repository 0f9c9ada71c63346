/*
 * Wires the ad layer into Koin: one shared Advertising behind AdvertisingApi, plus a fresh flag
 * builder or banner controller per request.
 */
package ads.ironsource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.player.BannerController
import org.koin.dsl.module

val adsModule = module {
    single<AdvertisingApi> { Advertising(get(), get(), get(), get()) }

    factory { RewardedFlagFlow(get<DataStore<Preferences>>()) }
    factory { RewardedFlag(get<DataStore<Preferences>>()) }
    factory { BannerController(get(), get()) }
}
