package androidx.lifecycle

/**
 * Adds no members of its own to BaseModel.
 */
class LifecycleBase : BaseModel()
