/*
 * Pairs an invoice id with an email; both are optional.
 */
package subscription3

data class SubscriptionCredentials(
    val invoiceId: String = "",
    val email: String = ""
)
