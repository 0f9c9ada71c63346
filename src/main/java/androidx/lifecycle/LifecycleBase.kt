/*
 * Declares an empty subclass of ViewModel, imported under an alias.
 */
package androidx.lifecycle

import androidx.lifecycle.ViewModel as BaseModel

class LifecycleBase : BaseModel()
