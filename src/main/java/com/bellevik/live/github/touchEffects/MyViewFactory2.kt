/*
 * Swaps standard views and layouts for touch-effect subclasses during layout inflation when the
 * XML sets touch_effects_type. onCreateView reads that attribute. buildEffectsAdapter turns the
 * type into an adapter wrapped in BaseEffectsProxy. createView then picks the subclass by tag
 * name. Whenever a step yields null, the inflater falls back to its normal view creation.
 */
package com.bellevik.live.github.touchEffects

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.github.touchEffects.effects_adapter.BaseEffectsProxy
import com.bellevik.live.github.touchEffects.effects_adapter.EffectsAdapter
import com.bellevik.live.github.touchEffects.effects_adapter.TouchOnlyClickAdapter
import com.bellevik.live.github.touchEffects.effects_adapter.TouchRippleAdapter
import com.bellevik.live.github.touchEffects.effects_adapter.TouchScaleAdapter
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsButton
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsConstraintLayout
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsFrameLayout
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsImageButton
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsImageText
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsImageView
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsLinearLayout
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsRelativeLayout
import com.bellevik.live.github.touchEffects.effects_view.TouchEffectsTextView

/**
 * It holds no state, so one instance can serve every inflation on the inflater it is installed on.
 */
class MyViewFactory2 : LayoutInflater.Factory2 {
    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attr: AttributeSet
    ): View? {
        // Tags that already name a touch-effects class, such as TouchEffectsTextView, go to
        // default inflation, so no second effects view is built for them.
        if (name.contains("TouchEffects")) return null

        val ta = context.obtainStyledAttributes(attr, R.styleable.TouchEffectsView)
        // touch_effects_type holds the effect type. A value of -1 means the attribute is
        // not set.
        val effectType = ta?.getInt(R.styleable.TouchEffectsView_touch_effects_type, -1)
        // The typed array is recycled before any view is built; the type has already been copied
        // into effectType.
        ta?.recycle()
        // A null or -1 type returns null, so the element is inflated normally without effects.
        return if (effectType != null && effectType != -1)
            createView(context, name, attr, effectType)
        else null
    }

    /**
     * The older two-argument entry point delegates with a null parent, so both paths share one
     * logic.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return onCreateView(null, name, context, attrs)
    }

    /**
     * Matching uses the exact tag string: a bare TextView tag matches, but android.widget.TextView
     * or any unlisted tag falls through to null.
     */
    private fun createView(
        context: Context,
        name: String,
        attrs: AttributeSet,
        effectType: Int
    ): View? {
        val effectAdapter: BaseEffectsProxy? = buildEffectsAdapter(effectType)
        var view: View? = null
        if (effectAdapter != null) {
            when (name) {
                "TextView" -> view = TouchEffectsTextView(
                    context,
                    attrs,
                    effectAdapter
                )
                "Button" -> view =
                    TouchEffectsButton(
                        context,
                        attrs,
                        effectAdapter
                    )
                "ImageView" -> view = TouchEffectsImageView(
                    context,
                    attrs,
                    effectAdapter
                )
                "ImageButton" -> view =
                    TouchEffectsImageButton(context, attrs, effectAdapter)
                "androidx.constraintlayout.widget.ConstraintLayout" -> view =
                    TouchEffectsConstraintLayout(
                        context,
                        attrs,
                        effectAdapter
                    )
                "RelativeLayout" -> view = TouchEffectsRelativeLayout(
                    context,
                    attrs,
                    effectAdapter
                )
                "LinearLayout" -> view = TouchEffectsLinearLayout(
                    context,
                    attrs,
                    effectAdapter
                )
                "FrameLayout" -> view = TouchEffectsFrameLayout(
                    context,
                    attrs,
                    effectAdapter
                )
                //遇到自定义View也要在这里添加
                "com.bellevik.live.widget.ImageText" -> view = TouchEffectsImageText(
                    context,
                    attrs,
                    effectAdapter
                )
            }
        }
        // This is null when the type or the tag is unsupported, and LayoutInflater then creates
        // the plain view itself.
        return view
    }

    /**
     * Wraps the adapter in BaseEffectsProxy, the type every view constructor above takes. For
     * example, type 1 yields a ripple proxy, while type 2 yields null and the view keeps its
     * default behavior.
     */
    private fun buildEffectsAdapter(effectType: Int): BaseEffectsProxy? {
        var adapter: EffectsAdapter? = null
        // 0: scale, 1: ripple, 5: click only; other types get no effect
        when (effectType) {
            0 -> adapter = TouchScaleAdapter()
            1 -> adapter = TouchRippleAdapter()
            5 -> adapter = TouchOnlyClickAdapter()
        }
        return if (adapter != null) BaseEffectsProxy(adapter) else null
    }
}
