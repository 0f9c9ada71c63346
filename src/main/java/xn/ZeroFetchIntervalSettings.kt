package xn

import db.k_2

/**
 * Sets field b of the settings builder to 0L before k_2 is built.
 */
object ZeroFetchIntervalSettings : (k_2.a_2) -> Unit {

    override fun invoke(builder: k_2.a_2) {
        builder.b = 0L
    }
}
