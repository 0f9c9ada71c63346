package mainevents

/**
 * Written from its callers (`app/main/EventFlowFactoryD`/`EventFlowMapperD`), which only narrow the
 * shared events flow to this type.
 */
interface MainScreenEvent
