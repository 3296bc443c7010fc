/*
 * Shows an empty-list placeholder by inflating empty_view_for_list into this vertical
 * LinearLayout. The text from the empty_message XML attribute is applied when the view is built.
 * setEmptyTip replaces that text later.
 */
package com.bellevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bellevik.live.R

class EmptyView : LinearLayout {

    /**
     * Generates the one-, two- and three-argument constructors, including the (Context,
     * AttributeSet) form that XML inflation uses.
     */
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(attrs)
    }

    fun setEmptyTip(string: String) {
        // The safe call makes this do nothing if the inflated layout has no empty_text view.
        findViewById<TextView?>(R.id.empty_text)?.text = string
    }

    private fun initView(attrs: AttributeSet?) {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.emptyView)
        var message = ""
        try {
            // A missing empty_message becomes an empty string.
            message = typedArray.getString(R.styleable.emptyView_empty_message) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the typed array is returned even if reading the attribute
            // throws.
            typedArray.recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.empty_view_for_list, this, true)

        // With no message, the text from the inflated layout is left unchanged.
        if (message.isNotEmpty()) {
            val tvMessage = findViewById<TextView>(R.id.empty_text)
            tvMessage.text = message
        }
    }

}
