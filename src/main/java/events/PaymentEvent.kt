package events

/** Events the payment screen takes from its MainViewModel (app.webpage.EventFlowCollector). */
interface PaymentEvent

/** The success dialog on the payment screen was dismissed: the screen closes. */
object CloseScreenEvent : PaymentEvent
