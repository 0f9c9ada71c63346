/*
 * Describes one download as a read-only set of properties; extending Parcelable and Serializable
 * lets an implementation be passed between components or stored.
 */
package app.download2

import android.os.Parcelable
import core.Extras
import java.io.Serializable

interface Download : Parcelable, Serializable {

  val downloadBlockCount: Int

  val downloadedBytes: Long

  val downloadedSpeed: Long

  val eta: Int

  val error: ErrorEvent?

  val extras: Extras

  val fileName: String

  val group: Int

  val headers: Map<String, String>

  val id: Int

  val isPaused: Boolean

  val namespace: String

  val networkType: Int

  val priority: Int

  val progress: Int

  /**
   * The status is a ProgressEvent, the same type enqueue takes as its request.
   */
  val status: ProgressEvent

  val statusCode: Int

  val tag: String?

  val total: Long
  val url: String

  val created: Long

}
