/*
 * Lets the user edit their nickname and save it through UpdateNicknamePresenter. The save button
 * starts disabled, and each text change re-checks the input to switch the button and the tip
 * between the enabled and disabled looks. A tap on save sends the trimmed text to the presenter.
 * When the presenter calls updateSuccess, a toast is shown and the screen closes.
 */
package com.bellevik.live.modules.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityUpdateNicknameBinding
import com.bellevik.live.modules.presenter.UpdateNicknamePresenter
import com.bellevik.live.modules.view.UpdateNicknameView
import com.bellevik.live.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_update_nickname.*

class UpdateNicknameActivity :
    BaseActivity<UpdateNicknamePresenter, ActivityUpdateNicknameBinding>(),UpdateNicknameView, TextWatcher, View.OnClickListener{
    override fun createPresenter(): UpdateNicknamePresenter {
        return UpdateNicknamePresenter(this)
    }

    override fun getViewBinding(): ActivityUpdateNicknameBinding {
        return ActivityUpdateNicknameBinding.inflate(layoutInflater)
    }

    // Registers this activity as both the text watcher and the click listener, so typing drives
    // the button state and taps reach onClick.
    override fun initData() {
        initTitle(R.drawable.iv_back, resources.getString(R.string.update_nickname))
        et_nickname.addTextChangedListener(this)
        tv_nickname_save.setOnClickListener(this)
        // This must come after setOnClickListener, which marks the view clickable again. Setting
        // it false here keeps the button from responding to touches until onTextChanged enables
        // it.
        tv_nickname_save.isClickable = false
    }

    override fun afterTextChanged(et: Editable?) {


    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Length is in UTF-16 chars. Empty or blank text disables save with the neutral tip, over 16
    // disables it with the warning colour, and 1..16 enables it.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrBlank()) {
            setTextAttribute(false,"最多16个汉字，可设置中文、英文、数字符号","#FF999999")
        } else if (s?.length!! > 16) {
            setTextAttribute(false,"昵称超过字符限制","#A22F2F")
        } else {
            setTextAttribute(true,"最多16个汉字，可设置中文、英文、数字符号","#FF999999")
        }
    }

    // The clickable flag sets the button's touch response and picks its background: the accent
    // colour when true, grey when false. The tip text and its colour are set as given.
    private fun setTextAttribute(clickable:Boolean, text:String, color:String) {
        tv_nickname_save.isClickable = clickable
        tv_nickname_tip.text = text
        tv_nickname_tip.setTextColor(Color.parseColor(color))
        if (clickable) {
            tv_nickname_save.setBackgroundColor(Color.parseColor("#FFA22F2F"))
        } else {
            tv_nickname_save.setBackgroundColor(Color.parseColor("#FFDFDFDF"))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_nickname_save -> {
                // The text is trimmed here, though the length check in onTextChanged uses the
                // untrimmed text. For example, " ab " passes that check as 4 chars but is sent as
                // "ab".
                val nickname = et_nickname.text.toString().trim()
                // The first argument is always passed as an empty string, and only the nickname is
                // filled in.
                mPresenter.updateNicknameAvatar("",nickname)
            }
        }
    }


    override fun updateSuccess() {
        ToastUtil.showToast("修改成功")
        finish()
    }
}
