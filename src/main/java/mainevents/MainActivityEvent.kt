package mainevents

/**
 * Written from its callers (`app/main/EventFlowFactoryB`/`EventFlowMapperB`), which only narrow the
 * shared events flow to this type.
 */
interface MainActivityEvent
