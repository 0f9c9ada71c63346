/*
 * Declares what a store of h_2 records offers: lookups by id, group, id list, file name or filter,
 * single and bulk writes, listener registration, and release through Closeable.
 */
package nc

import java.io.Closeable
import app.download2.o_2
import rc.g0_2.b_2.a
import wc.q

interface i_2<T : h_2?> : Closeable {
    fun E(): q

    fun N(downloadInfo: T): vf.i_2<T, Boolean>

    fun P(downloadInfo: T)

    fun Q0(downloadInfoList: ArrayList<T>)

    fun T(listener: a)

    fun U0(filter: o_2?): List<T?>

    fun Y(groupId: Int): List<T?>

    fun a1(ids: List<Int?>): List<T?>

    fun c(downloadInfo: List<T>)

    fun get(): List<T?>

    fun get(id: Int): T?

    fun m(): T?

    fun o(): a_2<T>?

    fun r()

    fun r1(fileName: String): T?

    fun t(downloadInfo: T)

    fun v0(threeParts: Boolean): Long

    fun x0(downloadInfo: T)

    /**
     * Callback that receives one record of the store's type.
     */
    interface a_2<T : h_2?> {
        fun a(item: T)
    }
}
