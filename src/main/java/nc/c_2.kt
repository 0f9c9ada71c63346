/*
 * Binds an h_2 record's fields into the 20 parameters of an INSERT OR ABORT on the requests table,
 * whose SQL text comes from b. Text fields are bound with y0 or, when null, with i1, and numbers
 * with M0. Enum-like fields are turned into stored numbers first. A status or enqueue action of 0
 * throws before that column is bound.
 */
package nc

import com.tonyodev.fetch2.database.DownloadDatabase
import app.db.k_2
import app.download2.m
import q1.f_2

class c_2(
    @JvmField val d: g_2,
    database: DownloadDatabase
) : k_2<h_2>(database) {
    override fun d(statement: f_2, obj: h_2) {
        // Indexes are 1-based and follow the column order in b, so adding or moving a column means
        // renumbering every later index.
        statement.M0(1, obj.a.toLong())
        val namespace = obj.b
        // A nullable text column gets i1 instead of a string when its value is missing.
        if (namespace == null) {
            statement.i1(2)
        } else {
            statement.y0(2, namespace)
        }
        val url = obj.c
        if (url == null) {
            statement.i1(3)
        } else {
            statement.y0(3, url)
        }
        val file = obj.d
        if (file == null) {
            statement.i1(4)
        } else {
            statement.y0(4, file)
        }
        statement.M0(5, obj.e.toLong())
        val priority = obj.f
        // The value and its field name go to a check before priority is turned into its stored
        // number.
        com.mbridge.msdk.playercommon.a_2.a(priority, "priority")
        statement.M0(6, com.google.android.gms.measurement.internal.a_2.a(priority).toLong())
        val headers = a_2.d(
            obj.g
        )
        statement.y0(7, headers)
        statement.M0(8, obj.h)
        statement.M0(9, obj.i)
        var status = obj.j
        com.mbridge.msdk.playercommon.a_2.a(status, "status")
        // 0 stands for a missing value
        if (status == 0) {
            throw NullPointerException()
        }
        // The stored status is one lower than the held value, so status 3 is written as 2 and the
        // stored codes start at 0.
        status--
        statement.M0(10, status.toLong())
        statement.M0(11, obj.k.a.toLong())
        val networkType = obj.l
        com.mbridge.msdk.playercommon.a_2.a(networkType, "networkType")
        statement.M0(12, m.a(networkType).toLong())
        statement.M0(13, obj.m_3)
        val tag = obj.n
        if (tag == null) {
            statement.i1(14)
        } else {
            statement.y0(14, tag)
        }
        var enqueueAction = obj.o
        com.mbridge.msdk.playercommon.a_2.a(enqueueAction, "enqueueAction")
        // Same rule as status: 0 throws, and the stored value is the field minus one, so 1 is
        // written as 0.
        if (enqueueAction == 0) {
            throw NullPointerException()
        }
        enqueueAction--
        statement.M0(15, enqueueAction.toLong())
        statement.M0(16, obj.p)
        // The boolean is stored as 1 or 0.
        statement.M0(17, (if (obj.q) 1 else 0).toLong())
        val extras = a_2.b(obj.r_3)
        statement.y0(18, extras)
        statement.M0(19, obj.s.toLong())
        statement.M0(20, obj.t.toLong())
    }

    /**
     * A row that collides with an existing key makes the statement abort rather than overwrite.
     */
    override fun b(): String {
        return "INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
