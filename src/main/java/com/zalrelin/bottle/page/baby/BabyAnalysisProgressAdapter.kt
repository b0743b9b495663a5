/*
 * Lists analysis steps as rows of string resources, each showing a spinner while loading or a tick
 * when done. A row's state lives in a map keyed by position. A position with no entry counts as
 * loading, so clearLoadingStates puts every row back to its spinner. Assigning progressData
 * rebinds the whole list.
 */
package com.zalrelin.bottle.page.baby

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analysis.util.setVisibleOrHidden
import com.test.seekme.R

class BabyAnalysisProgressAdapter : RecyclerView.Adapter<BabyAnalysisProgressAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hintText: TextView = itemView.findViewById(R.id.tv_progress_hint)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)
        val tick: View = itemView.findViewById(R.id.tick)
    }

    /**
     * Keyed by adapter position, not by item, so states stay in place when progressData is
     * replaced with a new list.
     */
    private val loadingStateSet = ArrayMap<Int, Boolean>()

    var progressData: ArrayList<Int> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun clearLoadingStates() {
        loadingStateSet.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = progressData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each entry is a string resource id passed to setText(Int). An id that is not a string
        // resource throws Resources.NotFoundException.
        val recognizing = progressData[position]
        holder.hintText.setText(recognizing)
        // Example: after setLoadingState(2, false), row 2 shows the tick, while rows 0 and 1,
        // which have no entry, still show spinners.
        val isLoading = loadingStateSet[position] ?: true
        holder.progressBar.setVisibleOrHidden(isLoading)
        holder.tick.setVisibleOrHidden(!isLoading)
    }

    fun inflateViewHolder(parent: ViewGroup): BabyAnalysisProgressAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_palm_analysis_progress, parent, false)
        return BabyAnalysisProgressAdapter.ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabyAnalysisProgressAdapter.ViewHolder {
        return inflateViewHolder(parent)
    }

    /**
     * Does no bounds check. A position beyond the list is stored but never bound.
     */
    fun setLoadingState(position: Int, isLoading: Boolean) {
        loadingStateSet[position] = isLoading
        notifyItemChanged(position)
    }

}
