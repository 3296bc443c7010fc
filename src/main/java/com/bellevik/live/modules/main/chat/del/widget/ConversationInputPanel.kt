/*
 * Chat input bar that switches between typing, a voice-record button and an extension area,
 * working with an InputAwareLayout that shows and hides the soft keyboard and attached inputs.
 * init must run before any click or text event, because it inflates the binding and fills the
 * lateinit fields every other method reads. Clicks reach onClick through MyOnClickListener
 * wrappers, and onClick sends them to the voice toggle or the extension toggle. Voice mode checks
 * the record-audio permission first, then swaps which input widgets are visible and attaches the
 * recorder panel to the voice button.
 */
package com.bellevik.live.modules.main.chat.del.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bellevik.live.R
import com.bellevik.live.databinding.ConversationInputPanelBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.modules.main.chat.del.widget.audio.AudioRecorderPanel
import com.bellevik.live.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ConversationInputPanel : FrameLayout, View.OnClickListener, TextWatcher {
    /**
     * Optional; while null, expand and collapse events are simply dropped.
     */
    private var onConversationInputPanelStateChangeListener: OnConversationInputPanelStateChangeListener? = null
    private lateinit var activity: Activity
    private lateinit var fragment: Fragment
    /**
     * Built in init; the safe calls below let the toggles run even when it is null.
     */
    private var audioRecorderPanel: AudioRecorderPanel? = null
    private lateinit var layInputAware: InputAwareLayout
    private lateinit var mBinding: ConversationInputPanelBinding
    interface OnConversationInputPanelStateChangeListener {
        fun onInputPanelExpanded()
        fun onInputPanelCollapsed()
    }

    fun setConversationInputPanelStateChangeListener(onConversationInputPanelStateChangeListener: OnConversationInputPanelStateChangeListener?) {
        this.onConversationInputPanelStateChangeListener = onConversationInputPanelStateChangeListener
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun init(fragment: Fragment, layInputAware: InputAwareLayout) {
        // Throws if the fragment is not yet attached to an activity, so init has to run after
        // attachment.
        activity = fragment.activity!!
        this.fragment = fragment
        this.layInputAware = layInputAware
        // Passing true adds the inflated layout to this panel as its child.
        mBinding = ConversationInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
        setMyClickListener(
            mBinding.ivVoice,
            mBinding.btnVoice,
            mBinding.ivExt,
            mBinding.btnSend
        )
        mBinding.etInput.addTextChangedListener(this)

        // Each recorder callback only shows its value as a toast; the file path and duration go
        // nowhere else.
        audioRecorderPanel = AudioRecorderPanel(context).apply {
            setRecordListener(object : AudioRecorderPanel.OnRecordListener {
                override fun onRecordSuccess(audioFile: String?, duration: Int) {
                    ToastUtil.showToast(audioFile)
                }

                override fun onRecordFail(reason: String?) {
                    ToastUtil.showToast(reason)
                }

                override fun onRecordStateChanged(state: AudioRecorderPanel.RecordState?) {
                    ToastUtil.showToast(state?.name)
                }
            })
        }

    }

    /**
     * Every view gets its own MyOnClickListener wrapping this panel, so its clicks end up in
     * onClick.
     */
    private fun setMyClickListener(vararg args: View) {
        for (view in args) {
            view.setOnClickListener(MyOnClickListener(this))
        }
    }

    /**
     * Dispatches on view id; the tracking call after the when runs for every click, including ids
     * with no branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mBinding.ivVoice.id -> {
                showRecordPanel()
            }

            mBinding.ivExt.id -> {
                onExtImageViewClick()

            }

            mBinding.btnSend.id -> {}

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onExtImageViewClick() {
        // A non-null tag on the voice button blocks the extension toggle entirely.
        if (mBinding.btnVoice.tag != null) {
            return
        }
        // A second tap while the extension area is the current input closes it and brings the
        // keyboard back.
        if (layInputAware.currentInput === mBinding.layKeyboardHeightExt) {
            hideConversationExtension()
            layInputAware.showSoftkey(mBinding.etInput)
        } else {
            showConversationExtension()
        }
    }

    private fun showConversationExtension() {
        // Opening the extension area also leaves voice mode, so the text field is visible again.
        layInputAware.show(mBinding.etInput, mBinding.layKeyboardHeightExt)
        if (mBinding.btnVoice.isShown()) {
            hideAudioButton()
        }
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener!!.onInputPanelExpanded()
        }
    }

    /**
     * Only notifies the listener; the caller replaces the extension area by showing the keyboard.
     */
    private fun hideConversationExtension() {
        if (onConversationInputPanelStateChangeListener != null) {
            onConversationInputPanelStateChangeListener!!.onInputPanelCollapsed()
        }
    }

    fun closeConversationInputPanel() {
        // Closes both the attached panel and the current input, leaving only the bar itself.
        layInputAware.hideAttachedInput(true)
        layInputAware.hideCurrentInput(mBinding.etInput)
    }

    private fun showRecordPanel() {
        // Runtime permission checks apply from API 23; on older devices the manifest grant is
        // enough.
        if (Build.VERSION.SDK_INT >= 23) {
            val permission: Int =
                activity.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Returns after asking, so the user must tap again once permission is granted to
                // enter voice mode.
                activity.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 0x64)
                return
            }
        }
        // A visible voice button means voice mode is on, so this tap switches back to text with
        // the keyboard.
        if (mBinding.btnVoice.isShown()) {
            hideAudioButton()
            mBinding.etInput.requestFocus()
            layInputAware.showSoftkey(mBinding.etInput)
        } else {
            showAudioButton()
            layInputAware.hideSoftkey(mBinding.etInput, null)
        }
    }

    /**
     * Switches to voice mode by hiding the text field and send button, showing the extension icon
     * and a keyboard icon, and closing any open input.
     */
    private fun showAudioButton() {
        mBinding.btnVoice.visibility = VISIBLE
        audioRecorderPanel?.attach(layInputAware, mBinding.btnVoice)
        mBinding.etInput.visibility = GONE
        mBinding.ivExt.visibility = VISIBLE
        mBinding.btnSend.visibility = GONE
        mBinding.ivVoice.setImageResource(R.mipmap.ic_cheat_keyboard)
        layInputAware.hideCurrentInput(mBinding.etInput)
        layInputAware.hideAttachedInput(true)
    }

    private fun hideAudioButton() {
        mBinding.btnVoice.visibility = GONE
        audioRecorderPanel?.deattch()
        mBinding.etInput.visibility = VISIBLE
        // The send button appears only when the field holds text; otherwise the extension icon
        // takes its place.
        if (TextUtils.isEmpty(mBinding.etInput.text)) {
            mBinding.ivExt.visibility = VISIBLE
            mBinding.btnSend.visibility = GONE
        } else {
            mBinding.ivExt.visibility = GONE
            mBinding.btnSend.visibility = VISIBLE
        }
        mBinding.ivVoice.setImageResource(R.mipmap.ic_cheat_voice)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimming drops every character at or below a space, so text made only of whitespace
        // counts as empty.
        val content = mBinding.etInput.text.toString().trim { it <= ' ' }
        if (content.isNotEmpty()) {
            activity.currentFocus
        }
    }

}
