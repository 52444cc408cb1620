/*
 * Runs account requests on the IO dispatcher from viewModelScope. The request helper shows
 * loading, turns any thrown exception into an ApiResponse built with -1, hides loading, and then
 * either runs the success action or posts the message to error. Sign-up and sign-in store the
 * account and server settings through ConfigManager and post LoginSucceedEvent. Removing the
 * account clears the local account only after the server succeeds.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ly.tool.base.BaseViewModel
import com.ly.tool.misc.LoginSucceedEvent
import com.ly.tool.net.AccountApi
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.DataResponse
import com.ly.tool.util.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Sign-up, sign-in and account removal against the app's server, whose sign-up and sign-in answers
 * also bring its system settings (trial length, whether pay is needed). Every request ends with one
 * answer on its LiveData, failed ones included, so a waiting screen always moves on.
 */
class LoginViewModel : BaseViewModel() {

    private val loginData = MutableLiveData<ApiResponse>()
    private val registerData = MutableLiveData<ApiResponse>()

    /** Answers of login and deleteAccount. */
    fun loginResult(): LiveData<ApiResponse> = loginData

    fun registerResult(): LiveData<ApiResponse> = registerData

    fun register(showLoading: Boolean) {
        // Sign-up sends no parameters. The account the server answers with is stored by signedIn,
        // just as for a sign-in.
        request(showLoading, registerData, {
            AccountApi.request<DataResponse<AccountApi.Account>>("/account/register", emptyMap<String, String>())
        }) { signedIn(it) }
    }

    fun login(userName: String, password: String, showLoading: Boolean) {
        request(showLoading, loginData, {
            AccountApi.request<DataResponse<AccountApi.Account>>(
                "/account/login", mapOf("userName" to userName, "password" to password)
            )
        }) { signedIn(it) }
    }

    fun deleteAccount(password: String) {
        // This shares loginData with login, so observers of loginResult receive the answers of
        // both.
        request(true, loginData, {
            AccountApi.request<ApiResponse>(
                "/account/delete", mapOf("userName" to ConfigManager.getUsername(), "password" to password)
            )
        }) { ConfigManager.logout() }
    }

    private fun signedIn(response: DataResponse<AccountApi.Account>) {
        val account = response.data
        // Replaces the previous account's name, password and features; a null feature list is
        // stored as empty.
        ConfigManager.saveAccount(account.userName, account.password, account.features ?: emptyList())
        // If the answer carries no sysConfig, the system settings stored earlier are kept.
        account.sysConfig?.let { ConfigManager.setSysConfig(it) }
        // Posted after storing, so subscribers already find the new account in ConfigManager.
        EventBus.getDefault().post(LoginSucceedEvent())
    }

    private fun <T : ApiResponse> request(
        showLoading: Boolean,
        result: MutableLiveData<ApiResponse>,
        call: () -> T,
        onSuccess: (T) -> Unit
    ) {
        viewModelScope.launch {
            if (showLoading) loading.value = true
            val response: ApiResponse = try {
                // Only the blocking call runs on the IO pool. The rest of the coroutine stays on
                // viewModelScope's main dispatcher, where LiveData values can be set directly.
                withContext(Dispatchers.IO) { call() }
            } catch (e: Exception) {
                // Any exception becomes an answer built with code -1 and the exception's message,
                // so the steps below still run and the LiveData still gets a value.
                ApiResponse(-1, "网络错误：" + e.message)
            }
            if (showLoading) loading.value = false
            if (response.success()) {
                @Suppress("UNCHECKED_CAST")
                onSuccess(response as T)
            } else {
                error.value = response.message
            }
            // Set last, after loading, error and the success action, so an observer of the result
            // finds the account already stored.
            result.value = response
        }
    }
}
