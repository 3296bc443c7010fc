/*
 * Edits the user's nickname. The field is filled from UserManager, and each edit runs
 * onTextChanged, which enables or disables the save button and sets the tip text and colour
 * through setTextAttribute. Save sends the trimmed text to the presenter. On updateSuccess the
 * trimmed text goes into UserManager, RESULT_OK is set and the screen finishes, and the caller
 * then re-reads the cache.
 */
package com.bellevik.live.modules.main.me.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityUpdateNicknameBinding
import com.bellevik.live.modules.main.common.mvp.contract.UpdateNicknameView
import com.bellevik.live.modules.main.common.mvp.presenter.UpdateNicknamePresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class UpdateNicknameActivity : BaseActivity<UpdateNicknamePresenter, ActivityUpdateNicknameBinding>(),
    UpdateNicknameView, TextWatcher, View.OnClickListener {

    override fun createPresenter(): UpdateNicknamePresenter {
        return UpdateNicknamePresenter(this)
    }

    override fun getViewBinding(): ActivityUpdateNicknameBinding {
        return ActivityUpdateNicknameBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitle(R.drawable.iv_back, resources.getString(R.string.update_nickname))
        findViewById<EditText>(R.id.et_nickname).apply {
            // The text is set before the watcher is added, so the prefilled name does not run
            // onTextChanged and save stays disabled until the user edits.
            setText(UserManager.manager.userInfo.nickname)
        }
        findViewById<EditText>(R.id.et_nickname).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_nickname_save).setOnClickListener(this)
        // Must come after setOnClickListener, because setting a click listener makes the view
        // clickable again.
        findViewById<TextView>(R.id.tv_nickname_save).isClickable = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty or blank text disables save. More than 16 chars disables it and shows the red warning. 1 to
        // 16 enables it. Length counts UTF-16 chars, so 16 Chinese characters pass, and each emoji
        // counts as 2.
        if (s.isNullOrBlank()) {
            setTextAttribute(
                false,
                "最多16个汉字，可设置中文、英文、数字符号",
                "#FF999999"
            )
        } else if (s?.length!! > 16) {
            setTextAttribute(false, "昵称超过字符限制", "#A22F2F")
        } else {
            setTextAttribute(
                true,
                "最多16个汉字，可设置中文、英文、数字符号",
                "#FF999999"
            )
        }
    }

    /**
     *  设置文本属性
     */
    private fun setTextAttribute(isClickable: Boolean, tip: String, color: String) {
        // A single switch that changes clickability, background colour, tip text and tip colour
        // together. For example, a 17-character name gives no click, a grey button and red warning
        // text.
        findViewById<TextView>(R.id.tv_nickname_save).isClickable = isClickable
        findViewById<TextView>(R.id.tv_nickname_tip).text = tip
        findViewById<TextView>(R.id.tv_nickname_tip).setTextColor(Color.parseColor(color))
        if (isClickable) {
            findViewById<TextView>(R.id.tv_nickname_save).setBackgroundColor(Color.parseColor("#FFA22F2F"))
        } else {
            findViewById<TextView>(R.id.tv_nickname_save).setBackgroundColor(Color.parseColor("#FFDFDFDF"))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_nickname_save -> {
                // The text is trimmed only here, while the length check in onTextChanged also
                // counts leading and trailing spaces.
                mPresenter.updateNicknameAvatar(findViewById<EditText>(R.id.et_nickname).text.toString().trim())
            }
            else -> {

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Reads the field again instead of the value that was sent. The result Intent is empty, since
     * the caller reads the name from UserManager, not from extras.
     */
    override fun updateSuccess() {
        UserManager.manager.userInfo.apply {
            nickname = findViewById<EditText>(R.id.et_nickname).text.toString().trim()
        }
        ToastUtil.showToast("修改成功")
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Left empty, because only onTextChanged drives the validation.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {

    }

}
