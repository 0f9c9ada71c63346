/*
 * Sets a fragment's activity orientation and system bars, and reads MediaStore data for local
 * audio by absolute path. It also finds a URI's display name and works on an ExoPlayer playlist.
 * Both MediaStore lookups go through queryAudioByPath and fall back to Uri.EMPTY or the
 * unknown-artist string when there is no row or a listed exception is thrown.
 */
package app.player

import android.content.ContentUris
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.provider.MediaStore.Audio.Media
import android.provider.OpenableColumns
import android.view.View
import androidx.core.net.toFile
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import java.io.File
import com.google.android.exoplayer2.ExoPlayer

/**
 * Any non-video item is locked to portrait whatever fullscreen is; video follows the sensor.
 * Example: fullscreen=true, isVideo=true gives SCREEN_ORIENTATION_SENSOR.
 */
fun Fragment.setFragmentOrientation(fullscreen: Boolean, isVideo: Boolean) {
    activity?.requestedOrientation = when {

        fullscreen && !isVideo ||
                !fullscreen && !isVideo -> {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        }

        else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
}

fun Fragment.setSystemBarsVisible(visible: Boolean) {
    val fragmentActivity = activity ?: return

    @Suppress("DEPRECATION")
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        fragmentActivity.window.decorView.systemUiVisibility = when {
            visible -> 0

            else -> View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }


    val windowInsetsController = WindowInsetsControllerCompat(fragmentActivity.window, fragmentActivity.window.decorView)


    when {

        visible -> {

            WindowCompat.setDecorFitsSystemWindows(fragmentActivity.window, false)

            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }

        else -> {

            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

            // Hidden bars can be brought back briefly by a swipe.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * Reads ALBUM_ID from the matching row and appends it to the album-art base URI, so album id 42
 * becomes the last path segment.
 */
fun getAlbumArtUri(file: File, context: Context): Uri {
    return runCatching {
        queryAudioByPath(context, file.absolutePath, arrayOf(Media.ALBUM_ID))?.use { cursor ->

            when {
                cursor.moveToFirst() -> {
                    val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(Media.ALBUM_ID))
                    ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId)
                }

                else -> Uri.EMPTY
            }

        } ?: Uri.EMPTY

    }.onFailure { exception ->
        if (exception is IllegalArgumentException || exception is NullPointerException || exception is SQLiteException) {
            return Uri.EMPTY
        }

    }.getOrThrow()
}

/**
 * Null and the stored "<unknown>" placeholder both become the localized unknown-artist string.
 */
fun getArtistName(file: File, context: Context): String {
    val unknown = context.getString(R.string.player_unknown_artist)

    // Unlike getAlbumArtUri, only IllegalArgumentException and SQLiteException are caught here;
    // NullPointerException propagates.
    return runCatching {
        queryAudioByPath(context, file.absolutePath, arrayOf(Media.ARTIST))?.use { cursor ->

            when {
                cursor.moveToFirst() -> {
                    val artistName = cursor.getString(cursor.getColumnIndexOrThrow(Media.ARTIST))
                    when (artistName) {
                        "<unknown>" -> unknown
                        null -> unknown
                        else -> artistName
                    }
                }

                else -> unknown
            }

        } ?: unknown

    }.onFailure { exception ->
        when (exception) {
            is IllegalArgumentException,
            is SQLiteException -> return unknown
        }

    }.getOrThrow()
}

@Suppress("SameParameterValue")
fun queryAudioByPath(context: Context, path: String, projection: Array<String>): Cursor? {
    // Matches only rows flagged as music whose DATA equals the path exactly; the path is bound as
    // a selection argument.
    val selection = "${Media.IS_MUSIC}=1 AND ${Media.DATA} = ?"
    return context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, selection, arrayOf(path), null)
}


fun getDisplayName(context: Context, uri: Uri): String {

    return runCatching {
        when {
            // A non-content URI returns its file path; toFile throws for schemes other than file,
            // and that exception is caught below.
            uri.scheme != "content" -> return uri.toFile().path
        }

        context.contentResolver.query(uri, null, null, null, null)

            ?.use { cursor ->

                when {
                    cursor.moveToFirst() -> {
                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    }

                    else -> return ""
                }

            } ?: ""

    }.getOrElse {

        // Any Exception yields an empty string; Errors are rethrown.
        when (it) {
            is Exception -> return ""

            else -> throw it
        }
    }
}

/**
 * Items without a local configuration or path add an empty string, so the list size always equals
 * mediaItemCount.
 */
fun ExoPlayer.getItemPaths(): ArrayList<String> {
    val itemCount = mediaItemCount
    val content = ArrayList<String>(itemCount)


    for (i in 0 until itemCount) {
        with(getMediaItemAt(i)) {
            val localConfig = localConfiguration
            val uri = localConfig?.uri
            content += uri?.path.orEmpty()
        }
    }

    return content
}

/**
 * Plays the current item again from its start (written from TutorialClickListener's player call,
 * which ExoPlayer lacks).
 */
fun ExoPlayer.replay() {
    seekTo(0)
    play()
}
