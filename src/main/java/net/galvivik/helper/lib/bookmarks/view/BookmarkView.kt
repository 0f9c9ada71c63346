/*
 * Compound view that inflates a layout holding an icon and a label, clips the icon to the outline
 * from BookmarkOutlineProvider, and reads its starting text and drawable from XML attributes. The
 * icon and text setters push each value straight into the child views, so they depend on init
 * having found those views first.
 */
package net.galvivik.helper.lib.bookmarks.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.savefromNew.R
import tm.BookmarkOutlineProvider

class BookmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private lateinit var ivIcon: ImageView
    private lateinit var tvText: TextView

    var icon: Drawable? = null
        set(value) {
            ivIcon.setImageDrawable(value)
            field = value
        }

    var text: String = ""
        set(value) {
            tvText.text = value
            field = value
        }

    /**
     * Inflation and the findViewById lookups must come before the styled-attribute block, because
     * assigning text and icon there runs the setters that touch ivIcon and tvText.
     */
    init {
        inflate(context, R.layout.view_bookmark, this)
        ivIcon = findViewById<ImageView>(R.id.iv_icon)!!
        tvText = findViewById<TextView>(R.id.tv_text)!!

        val ivIconOutlineProvider = BookmarkOutlineProvider()
        ivIcon.clipToOutline = true
        ivIcon.outlineProvider = ivIconOutlineProvider

        // Styleable indices: 1 is the text, 0 is the icon
        context.obtainStyledAttributes(attrs, R.styleable.BookmarkView, 0, 0).run {
            // orEmpty turns a missing attribute into "" for the non-null text.
            text = getString(1).orEmpty()
            icon = getDrawable(0)
            recycle()
        }
    }

    // Only the icon reacts to clicks
    override fun setOnClickListener(l: OnClickListener?) {
        ivIcon.setOnClickListener(l)
    }
}
