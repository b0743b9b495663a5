/*
 * Inflates a layout of five star views into this LinearLayout and shows a rating by giving each
 * star a fill amount. Each constructor collects the children in the order start_one to start_five,
 * so index 0 is the first star; the two- and three-argument constructors then read a starting
 * count from XML. setStarCounts splits the count into whole stars, each given 1, and a fraction
 * passed to the next star.
 */
package com.zalrelin.bottle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalrelin.bottle.R.styleable

class StarProgressView : LinearLayout {

    /**
     * Filled only by the constructors; setStarCounts indexes it from 0 to 4, so it needs all five
     * entries.
     */
    val starViews = arrayListOf<StarsView>()

    constructor(context: Context?) : super(context) {
        val view = LayoutInflater.from(this.context).inflate(
            com.test.seekme.R.layout.star_progress_view, this, true
        )

        starViews.add(view.findViewById(com.test.seekme.R.id.start_one))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_two))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_three))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_four))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_five))
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        val view = LayoutInflater.from(this.context).inflate(
            com.test.seekme.R.layout.star_progress_view, this, true
        )

        starViews.add(view.findViewById(com.test.seekme.R.id.start_one))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_two))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_three))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_four))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_five))


        initAttributes(context, attr, 0)
    }

    constructor(context: Context?, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(this.context).inflate(
            com.test.seekme.R.layout.star_progress_view, this, true
        )

        starViews.add(view.findViewById(com.test.seekme.R.id.start_one))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_two))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_three))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_four))
        starViews.add(view.findViewById(com.test.seekme.R.id.start_five))

        initAttributes(context, attr, defStyleAttr)
    }

    private fun initAttributes(context: Context?, attr: AttributeSet?, n: Int) {
        if (attr != null) {
            val ta = context?.obtainStyledAttributes(
                attr, styleable.StarProgressView, n, 0
            )
            if (ta != null) {
                // Reads the first attribute of the StarProgressView styleable as a float, with 5
                // when it is absent; the one-argument constructor never calls this, so no count is
                // set there.
                setStarCounts(ta.getFloat(0, 5f))
            }
            ta?.recycle()
        }
    }

    fun setStarCounts(starCount: Float) {
        // Every star is cleared to 0 first, so a lower count than the one before leaves no filled
        // stars behind.
        for (i in 0 until 5) {
            starViews[i].setStarWidget(0f)
        }
        val star = starCount.toString()
        // Example: 3.5 becomes "3.5", so full is 3 and part is "0.5" = 0.5, giving three full
        // stars and half of the fourth.
        val full = star.substring(0, star.indexOf(".")).toInt()//整数
        val part = ("0" + star.substring(star.indexOf("."), star.length)).toFloat()
        for (index in 0 until full) {
            starViews[index].setStarWidget(1f)
        }
        // A whole number such as 4.0 gives part 0, so only the first four stars are filled and no
        // partial star is set.
        if (part != 0f) {
            starViews[full].setStarWidget(part)
        }
        for (i in 1 until 5 - full) {
            starViews[i + full].setStarWidget(0f)
        }
    }
}
