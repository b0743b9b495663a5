/*
 * Screen that lists every entry of DebugLog.entries as "tag - message", with a blank line between
 * entries, in one small black TextView. The view tree is built in code, with a ScrollView holding
 * a FrameLayout, so long logs can be scrolled. The text is a snapshot taken in onCreate, so
 * entries added later only show when the screen is opened again.
 */
package com.zalrelin.bottle.page.debug

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import debug.listeners.DebugLog

class StatDebugActivity : AppCompatActivity() {

    companion object {
        /**
         * Launches with an explicit intent that carries no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, StatDebugActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scrollView = ScrollView(this)
        val frameLayout = FrameLayout(this)
        scrollView.addView(frameLayout)
        setContentView(scrollView)

        val textView = TextView(this)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        textView.setTextColor(Color.BLACK)
        val sb = StringBuilder()
        for (stat in DebugLog.entries) {
            sb.append(stat.tag)
            sb.append(" - ")
            sb.append(stat.message)
            sb.append("\n\n")
        }
        val allStat = sb.toString()
        textView.text = allStat
        frameLayout.addView(textView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }
}
