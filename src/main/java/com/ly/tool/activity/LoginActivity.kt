/*
 * Signs in with a user name and password. The click handler checks that both fields are filled,
 * disables the button and asks LoginViewModel to log in. The result LiveData re-enables the
 * button, then either shows a toast and finishes or shows the returned message.
 */
package com.ly.tool.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ly.tool.viewmodel.LoginViewModel
import com.xingzhigaoqingdittu.zuoshou.R

/** Sign-in with user name and password; closes itself once signed in. */
class LoginActivity : AppCompatActivity() {

    private val viewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val userName = findViewById<EditText>(R.id.etUserName)!!
        val password = findViewById<EditText>(R.id.etPassword)!!
        val loginButton = findViewById<TextView>(R.id.tvLogin)!!
        loginButton.setOnClickListener {
            // The name is trimmed but the password is not, so spaces in a password count.
            val name = userName.text.toString().trim()
            val secret = password.text.toString()
            if (name.isEmpty() || secret.isEmpty()) {
                Toast.makeText(this, R.string.account_input_empty, Toast.LENGTH_SHORT).show()
            } else {
                // Only the result observer enables the button again, which blocks repeated submits
                // while a request is pending.
                loginButton.isEnabled = false
                viewModel.login(name, secret, true)
            }
        }
        // Bound to this activity's lifecycle, so results reach it only while it is active.
        viewModel.loginResult().observe(this) {
            loginButton.isEnabled = true
            if (it.success()) {
                Toast.makeText(this, R.string.account_login_succeed, Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
