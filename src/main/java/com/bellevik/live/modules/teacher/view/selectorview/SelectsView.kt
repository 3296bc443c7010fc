/*
 * Cascading selector that pairs a TabLayout with a ViewPager2 driven by ViewPageAdapter.
 * setDataProvider starts it by asking the provider for the list belonging to a placeholder item at
 * position 0. Each tapped item returns through the adapter's click listener into addView, which
 * asks the provider for that item's children. A non-empty answer adds a column or switches to an
 * existing one; an empty answer ends the chain and passes the chosen path to onAddressSelected.
 * Until a provider is set, addView does nothing.
 */
package com.bellevik.live.modules.teacher.view.selectorview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R

/**
 * 级联选择器
 */
class SelectsView : FrameLayout {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    private var mViewPageAdapter: ViewPageAdapter? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private fun init() {
        // Inflated without attaching, then added as this view's child at the end of init; the
        // layout root must be a ConstraintLayout for the cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_selects_view, this, false)

        val rootView = (view as ConstraintLayout)
        tabLayout = rootView.getViewById(R.id.tab_layout) as TabLayout
        viewPager = rootView.getViewById(R.id.view_pager) as ViewPager2
        val adapter = ViewPageAdapter(context)
        viewPager.adapter = adapter
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = mViewPageAdapter?.getName(position)
        }
        TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()
        // Taps in any page come back here; tabPosition already holds the index of the next column.
        adapter.mClickCellListener = { iSelect, tabPosition ->
            addView(iSelect, tabPosition)
        }
        // Keeps up to ten pages on each side of the current one alive, so earlier columns are not
        // rebuilt when the user swipes back.
        viewPager.offscreenPageLimit = 10
        mViewPageAdapter = adapter
        addView(view)
    }

    private var dataProvider: DataProvider? = null
    public fun setDataProvider(dataProvider: DataProvider) {
        this.dataProvider = dataProvider
        // Requests the first column: this placeholder, sent with nextPosition 0, asks the provider
        // for the top-level list.
        addView(object : ISelect {
            override fun getName(): String {
                return "请选择"
            }
        }, 0)
    }

    private fun addView(model: ISelect, nextPosition: Int) {
        dataProvider?.let { provider ->
            provider.provideData(nextPosition, model, object : DataProvider.DataReceiver {
                override fun send(list: ArrayList<ISelect>?) {
                    // A null or empty list marks the tapped item as a leaf. The first entry of
                    // getSelList() is dropped and the leaf is appended. Example: [placeholder, A,
                    // B] with leaf C gives [A, B, C].
                    if (list.isNullOrEmpty()) {
                        val sel = mViewPageAdapter?.getSelList()
                        val selectedList = ArrayList<ISelect>()
                        sel?.subList(1, sel.size)?.let {
                            selectedList.addAll(it)
                            selectedList.add(model)
                            provider.onAddressSelected(selectedList)
                        }
                    } else {
                        //地址列表
                        if (mViewPageAdapter!!.checkExist(nextPosition - 1, model)) {
                            viewPager.setCurrentItem(nextPosition)
                            return
                        }
                        mViewPageAdapter?.addColumn(nextPosition, model, list)
                        // Shows the last page, which is the column addColumn has just added.
                        viewPager.currentItem = mViewPageAdapter!!.itemCount - 1
                    }
                }
            })
        }

    }
}
