/*
 * Shows an error message from the launching intent and closes only through its close button.
 */
package cn.co.alridor.smartGLINK.common.main.util.crashcatcher.errPage

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import cn.co.alridor.smartGLINK.common.databinding.CommonActivityAppCrashErrorBinding

class AppCrashErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonActivityAppCrashErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An absent "errMsg" extra yields null, leaving the text empty.
        binding.tvMsg.text = intent.getStringExtra("errMsg")
        binding.btnClose.setOnClickListener { finish() }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps it from dismissing the screen; other keys get default
            // handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
