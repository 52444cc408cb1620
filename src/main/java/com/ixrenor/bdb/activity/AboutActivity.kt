package com.ixrenor.bdb.activity

import android.os.Bundle

import com.ixrenor.bdb.base.BaseAdActivity
import com.ixrenor.bdb.databinding.ActivityAboutBinding
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil

class AboutActivity : BaseAdActivity<ActivityAboutBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        setTitle("关于我们")
        // Icon, name and version come from the installed package; the QQ contact from the settings file.
        binding.ivIcon.setImageDrawable(applicationInfo.loadIcon(packageManager))
        binding.tvAppName.text = PublicUtil.getAppName()
        binding.tvAppVersion.text = "版本号：V${PublicUtil.getAppInfo().versionName}"
        binding.tvQQ.text = "客服QQ：${ConfigManager.getInstance().getConfig("qq", "")}"
    }

    override fun createObserver() {
    }
}
