package com.ly.tool.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the library's view models: `loading` drives the screen's progress indicator and `error`
 * is shown as a toast (BaseActivity.useRequest / BaseFragment.bindViewModel).
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
}
