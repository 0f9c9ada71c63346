package androidx.lifecycle

import android.view.View
import cache.FileCache
import com.unity3d.ads.R
import java.io.File
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import key.CacheKey
import okhttp3.internal.parseHexDigit
import okio.Buffer
import writer.CacheWriter

class NetworkHosts : FileCache {

    companion object {

        @JvmStatic
        fun addSuppressed(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when given itself, so that
            // case is skipped.
            if (e !== exception) {
                e.addSuppressed(exception)
            }
        }

        @JvmStatic
        fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            val address = ByteArray(16)
            var pos = pos
            var b = 0
            var compress = -1
            var groupOffset = -1

            while (pos < limit) {
                // Input left over after all 16 bytes are filled is invalid.
                if (b == address.size) return null

                // Read a delimiter.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which may appear anywhere in the input, including its
                    // prefix.
                    if (compress != -1) return null
                    pos += 2
                    // "::" stands for at least one zero group. compress marks where the groups
                    // read after it begin.
                    b += 2
                    compress = b
                    // A trailing "::" ends the input, e.g. "1::".
                    if (pos == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", pos)) {
                        // Read a ":" delimiter.
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // The last group is the start of an embedded IPv4 address.
                        if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                        // The four IPv4 bytes take the two already counted plus two more.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }

                // Read a group, one to four hex digits.
                var groupValue = 0
                groupOffset = pos
                while (pos < limit) {
                    val hexDigit = input[pos].parseHexDigit()
                    if (hexDigit == -1) break
                    groupValue = (groupValue shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) return null

                // A group was read; store its value in the byte array.
                address[b++] = (groupValue ushr 8 and 0xff).toByte()
                address[b++] = (groupValue and 255).toByte()
            }

            if (b != address.size) {
                // Without a "::" the address must fill all 16 bytes.
                if (compress == -1) return null

                // Expand the compressed section: move everything read after the compression
                // delimiter to the end and clear the gap.
                val length = b - compress
                // E.g. "1::2" reads bytes 0..1 as 0x0001, compress = 4, and the group 2 into bytes
                // 4..5. Those two bytes move to 14..15, and 4..13 are zeroed.
                System.arraycopy(address, compress, address, address.size - length, length)
                Arrays.fill(address, compress, address.size - length, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        // Decodes a dotted IPv4 address into four bytes of [address] starting at [addressOffset].
        private fun decodeIpv4Suffix(
            input: String,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int
        ): Boolean {
            var b = addressOffset
            var i = pos
            while (i < limit) {
                // More than four dotted parts is invalid.
                if (b == address.size) return false

                // Every part after the first one is preceded by a dot.
                if (b != addressOffset) {
                    if (input[i] != '.') return false
                    i++
                }

                // Read a decimal value of 0..255 without leading zeros.
                var value = 0
                val partOffset = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') break
                    // Leading zeros are rejected: "01" and "00" fail, while a lone "0" is
                    // accepted.
                    if (value == 0 && partOffset != i) return false
                    value = value * 10 + c.code - '0'.code
                    // Stops at once on a value over 255, e.g. "256".
                    if (value > 255) return false
                    i++
                }
                if (i - partOffset == 0) return false

                address[b++] = value.toByte()
            }
            // Exactly four parts are required, so "1.2.3" fails.
            return b == addressOffset + 4
        }

        @JvmStatic
        fun hashLong(l: Long): Int {
            // Folds the high 32 bits into the low ones by xor, as Long.hashCode does. E.g.
            // 0x1_00000001 gives 0.
            return (l xor (l.ushr(32))).toInt()
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, lifecycleOwner: LifecycleOwner?) {
            // Stores the owner as a view tag under a fixed id. Passing null stores null.
            view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        fun canonicalHost(host: String): String? {
            if (host.contains(":")) {
                // Host is an IPv6 address. Convert it to its canonical string form.
                val inetAddress =
                    (if (host.startsWith("[") && host.endsWith("]")) {
                        // Handle the case where the host is already bracketed e.g. "[::1]"
                        parseIpv6(host, 1, host.length - 1)
                    } else {
                        parseIpv6(host, 0, host.length)
                    }) ?: return null
                val address = inetAddress.address
                // InetAddress turns IPv4-mapped input into a 4-byte address, handled by the next
                // branch.
                if (address.size == 16) {
                    var longestRunOffset = -1
                    var longestRunLength = 0

                    // Find longest run of 0s.
                    run {
                        var i = 0
                        var currentRunOffset = -1
                        var currentRunLength: Int
                        while (i < address.size) {
                            // Find the next run of 0s in address.
                            currentRunOffset = i
                            // i stays even, so address[i + 1] is always in range while i < 16.
                            while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                                i += 2
                            }
                            currentRunLength = i - currentRunOffset
                            // Only runs of at least two zero groups (4 bytes) are compressed. On a
                            // tie the first run is kept.
                            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                                longestRunOffset = currentRunOffset
                                longestRunLength = currentRunLength
                            }
                            // Steps past the group that ended the run, which is nonzero, or past
                            // the end of the address.
                            i += 2
                        }
                    }
                    val result = Buffer()
                    var i = 0
                    while (i < address.size) {
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            // A run reaching the end needs a second colon, as in "1::".
                            if (i == 16) {
                                result.writeByte(':'.code)
                            }
                            continue
                        }
                        if (i > 0) {
                            result.writeByte(':'.code)
                        }
                        result.writeHexadecimalUnsignedLong(
                            (((address[i].toInt() and 0xff) shl 8) or
                                    (address[i + 1].toInt() and 0xff)).toLong()
                        )
                        i += 2
                    }
                    return result.readUtf8()
                } else if (address.size == 4) {
                    // An IPv4-mapped address is written back in dotted form.
                    return inetAddress.hostAddress
                } else {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
            } else {
                // Host is an IPv4 address or a hostname. Normalize the input to ASCII.
                try {
                    // IDN.toASCII throws IllegalArgumentException on invalid input, caught below.
                    // Locale.US keeps the lowercasing free of locale-specific letter rules.
                    val result = IDN.toASCII(host).lowercase(Locale.US)
                    if (result.isEmpty()) return null

                    // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                    return if (containsInvalidHostnameAsciiCodes(result)) {
                        null
                    } else {
                        result
                    }
                } catch (ignored: IllegalArgumentException) {
                }
            }
            return null
        }

        private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {
            for (i in 0 until hostnameAscii.length) {
                val c = hostnameAscii[i]
                // Control characters and DEL are not allowed.
                if (c <= '\u001f' || c >= '\u007f') {
                    return true
                }
                // Neither are these delimiter characters.
                if (" #%/:?@[\\]".indexOf(c) != -1) {
                    return true
                }
            }
            return false
        }

    }

    /**
     * This cache never holds entries: get always returns null and put discards the writer.
     */
    override fun get(key: CacheKey): File? {
        return null
    }

    override fun put(key: CacheKey, writer: CacheWriter) {
    }
}
