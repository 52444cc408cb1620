/*
 * A feedback form. A counter under the content field shows its length out of 200. The submit
 * button checks the inputs, shows progress for 1200 ms, then clears both fields and shows a
 * thank-you toast.
 */
package com.ixrenor.bdb.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

import com.ixrenor.bdb.base.BaseAdActivity
import com.ixrenor.bdb.databinding.ActivityFeedbackBinding
import com.ly.tool.ext.ToastUtils

class FeedbackActivity: BaseAdActivity<ActivityFeedbackBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        setTitle("意见反馈")

        binding.llSubmit.setOnClickListener { onSubmitClick() }

        binding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Runs after each edit. Example: 57 typed characters show "57/200".
                binding.tvInputNumber.text = "${s.length}/200"
            }

        })
    }

    private fun onSubmitClick() {
        // The checks run in a fixed order: empty phone, then empty content, then phone length. So
        // an empty phone is reported before empty content. Only the trimmed phone's length is
        // checked, and it must be exactly 11; for example, " 12345678901 " passes.
        val phone = binding.etPhone.text.toString().trim()
        if (phone == "") {
            ToastUtils.showToast(this, "请输入手机号码")
            return
        }
        if (binding.etContent.text.toString().trim() == "") {
            ToastUtils.showToast(this, "请输你的反馈内容")
            return
        }
        if (phone.length != 11) {
            ToastUtils.showToast(this, "请输入正确的手机号码")
            return
        }
        showProgress()
        // Handler() binds to the current thread's looper, which is the main one inside a click
        // listener, so the delayed reset can touch views.
        Handler().postDelayed({ showSimulatedResponse() }, 1200)
    }

    private fun showSimulatedResponse() {
        // Hides the progress shown on submit, then resets both fields so the form can be used
        // again.
        hideProgress()
        binding.etContent.setText("")
        binding.etPhone.setText("")
        ToastUtils.showToast(this, "已提交，感谢您的支持，我们会做的更好。")
    }

    override fun createObserver() {

    }
}
