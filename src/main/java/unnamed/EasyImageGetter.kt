package unnamed

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

/**
 * Shows HTML in a TextView with its <img> tags drawn inline: a src that is a number is a drawable resource id, and
 * the image is scaled to the text's line height. Other sources are left out.
 */
class EasyImageGetter private constructor() : Html.ImageGetter {
    private var textView: TextView? = null

    fun loadHtml(html: String, textView: TextView) {
        this.textView = textView
        textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, this, null)
    }

    override fun getDrawable(source: String?): Drawable? {
        val view = textView ?: return null
        val id = source?.trim()?.toIntOrNull() ?: return null
        val drawable = try {
            view.context.getDrawable(id)
        } catch (e: RuntimeException) {
            null
        } ?: return null
        val height = view.lineHeight
        val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * height / drawable.intrinsicHeight else height
        drawable.setBounds(0, 0, width, height)
        return drawable
    }

    companion object {
        @JvmStatic
        fun create() = EasyImageGetter()
    }
}
