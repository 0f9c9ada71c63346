package storage

import subscription3.SubscriptionCredentials
import ug.f_2
import ug.r_2

/**
 * Some reads take a plain String key and others take SubscriptionCredentials, so the two key kinds
 * are used separately.
 */
interface KeyValueStore {
    fun readString(
        key: String
    ): r_2

    fun observeValue(
        key: SubscriptionCredentials
    ): ug.s0_2<*>

    fun readValue(
        key: SubscriptionCredentials
    ): r_2

    fun observeSnapshot(): ug.y_2<Map<String, String?>>

    fun observeChanges(): ug.s0_2<String?>

    fun removeValue(
        key: SubscriptionCredentials
    ): r_2

    fun clearAll(): ug.r_2


    fun getStoredFlag(
        key: SubscriptionCredentials
    ): ug.b_2<Boolean>



    fun getStoredString(
        key: String
    ): ug.b_2<String?>
    /**
     * Returns r_2 like the other one-shot reads, not a typed stream.
     */
    fun getAllKeys(): r_2
    fun setFlag(value: Boolean): ug.s0_2<Boolean>
    fun observeFlag(): f_2<Boolean>
}
