/*
 * Feeds a RecyclerView with a list of title rows (type 1001) and progress rows, and marks the
 * progress rows done one at a time. The list comes in through setProgressData. Each advance call
 * moves currentPosition forward, clears isLoading on the next progress row, and notifies only that
 * row, so onBindViewHolder swaps its spinner for a tick. Title rows use their own holder, and
 * their top margin is chosen on each bind.
 */
package com.zalrelin.bottle.page.palm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.AppUtils
import app.util.DisplayUtils
import com.zalrelin.bottle.mvvm.bean.PalmAnalysisProgressBean
import com.test.seekme.R

class PalmAnalysisProgressAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the step last advanced to. It is -1 before the first advance call, and
     * setProgressData does not reset it.
     */
    var currentPosition = -1
    private var progressData: ArrayList<PalmAnalysisProgressBean> = ArrayList()

    /**
     * Returns false once currentPosition runs past the list and true otherwise. Trace with 10
     * items: positions 0 to 4 finish indices 1 to 5, and position 5 jumps to index 7. Positions 7
     * and 8 finish indices 8 and 9. Position 9 changes nothing but still returns true, and
     * position 10 returns false.
     */
    fun advance(): Boolean {

        ++currentPosition
        if(currentPosition < progressData.size) {
            if(progressData.size > 6) {
                // With more than six items, index 6 is a title, so position 5 moves on to index 7
                if(currentPosition == 5) {
                    progressData[currentPosition + 2].isLoading = false
                    notifyItemChanged(currentPosition + 2)
                } else if(progressData.size > currentPosition + 1) {
                    progressData[currentPosition + 1].isLoading = false
                    notifyItemChanged(currentPosition + 1)
                }
            } else if(progressData.size > currentPosition + 1) {
                progressData[currentPosition + 1].isLoading = false
                notifyItemChanged(currentPosition + 1)
            }
            return true
         }
        return false
    }

    override fun getItemCount(): Int {
        return progressData.size
    }

    override fun getItemViewType(position: Int): Int {
        return progressData[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder) {
            val bean = progressData[position]
            holder.hintView.setText(bean.hint)
            // A progress row shows its bar while isLoading is true and shows its tick once advance
            // has cleared isLoading.
            AppUtils.setVisibleOrHidden(holder.progressBar, bean.isLoading)
            AppUtils.setVisibleOrHidden(holder.tickView, !bean.isLoading)
        } else {
            val titleHolder = holder as TitleViewHolder
            // Holders are recycled between titles, so the margin is set on every bind. Other
            // titles fall back to the stored default rather than keeping a previous 12dp.
            val layoutParams = titleHolder.titleView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = if(progressData[position].hint == R.string.hand_palm_analysis) {
                DisplayUtils.dpToPixels(12f)
            } else {
                titleHolder.defaultTopMargin
            }
            titleHolder.titleView.layoutParams = layoutParams
            titleHolder.titleView.setText(progressData[position].hint)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1001 is the title item type
        return if(viewType == 1001) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.palm_analysis_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_palm_analysis_progress, parent, false)
            ViewHolder(view)
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    fun setProgressData(value: ArrayList<PalmAnalysisProgressBean>) {
        progressData = value
        notifyDataSetChanged()
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hintView: TextView = itemView.findViewById(R.id.tv_progress_hint)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val tickView: View = itemView.findViewById(R.id.tick)
    }

    class TitleViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.tv_palm_analysis_title)
        /**
         * Read right after inflation, before any bind changes it, so it holds the layout's own
         * margin.
         */
        val defaultTopMargin: Int = (titleView.layoutParams as RelativeLayout.LayoutParams).topMargin
    }
}
