/*
 * Binds an h_2 record into an UPDATE OR REPLACE on the requests table that rewrites all 20 columns
 * of the row whose _id matches. The bindings match the insert binder's bindings one for one:
 * nullable text goes through i1 or y0, and enum-like fields become stored numbers. Status and
 * enqueue action must be nonzero and are stored minus one. A 21st parameter carries the WHERE key.
 */
package nc

import com.tonyodev.fetch2.database.DownloadDatabase
import app.db.j_2
import app.download2.m
import q1.f_2

class e_2(
    @JvmField val d: g_2,
    database: DownloadDatabase
) : j_2<h_2>(database) {
    override fun b(): String {
        // OR REPLACE means a uniqueness conflict caused by the new values deletes the conflicting
        // row instead of failing.
        return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?"
    }

    override fun d(statement: f_2, obj: h_2) {
        // Indexes 1 to 20 follow the SET order in b; index 21 is the WHERE key.
        statement.M0(1, obj.a.toLong())
        val namespace = obj.b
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
        // Status 3 is stored as 2; a status of 0 has already thrown above.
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
        if (enqueueAction == 0) {
            throw NullPointerException()
        }
        // As with status, an enqueue action of 1 is stored as 0.
        enqueueAction--
        statement.M0(15, enqueueAction.toLong())
        statement.M0(16, obj.p)
        statement.M0(17, (if (obj.q) 1 else 0).toLong())
        val extras = a_2.b(obj.r_3)
        statement.y0(18, extras)
        statement.M0(19, obj.s.toLong())
        statement.M0(20, obj.t.toLong())
        // The WHERE uses the same id that SET writes to _id, so the matched row keeps its id.
        statement.M0(21, obj.a.toLong())
    }
}
