package app.subscription

private object PreferenceReader : (x0.d_2) -> String {
    /**
     * A missing status preference reads as an empty string, never null.
     */
    override fun invoke(p0: x0.d_2): String =
        p0.b(d0.a_2.e(SubscriptionRepositoryImpl.SUBSCRIPTION_STATUS_KEY.name)) ?: ""
}
