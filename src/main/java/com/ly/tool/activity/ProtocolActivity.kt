/*
 * Opens a screen showing one of two fixed texts, chosen by an int extra. The static start method
 * puts that type into the intent. onCreate reads it back, shows the matching title both as the
 * window title and in the heading view, and fills the body from the matching string resource.
 */
package com.ly.tool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.xingzhigaoqingdittu.zuoshou.R

/** Shows the user agreement (type 1) or the privacy policy (type 2). */
class ProtocolActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TYPE = "type"

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ProtocolActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)
        // Any value other than 2 shows the user agreement, including a missing extra (default 1);
        // e.g. type 3 falls back to it.
        val privacy = intent.getIntExtra(EXTRA_TYPE, 1) == 2
        val title = getString(if (privacy) R.string.protocol_privacy_title else R.string.protocol_user_title)
        setTitle(title)
        findViewById<TextView>(R.id.tvProtocolTitle)!!.text = title
        findViewById<TextView>(R.id.tvProtocolContent)!!.setText(
            if (privacy) R.string.protocol_privacy_text else R.string.protocol_user_text
        )
    }
}
