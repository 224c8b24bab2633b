/*
 * Sends both the continue button and back through one close method, so either way the screen
 * leaves with the same result. The !! fails at startup if the layout lacks that button.
 */
package com.elrovia.code.phone.capital.city.currency.timezone.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.elrovia.code.phone.capital.city.currency.timezone.R

/** Thank-you screen after a purchase; closing it (button or back) returns RESULT_OK. */
class SubThanksActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_thanks)
        findViewById<Button>(R.id.btnThanksContinue)!!.setOnClickListener { close() }
    }

    override fun onBackPressed() {
        close()
    }

    private fun close() {
        // Set before finish so that the result reaches the caller.
        setResult(RESULT_OK)
        finish()
    }
}
