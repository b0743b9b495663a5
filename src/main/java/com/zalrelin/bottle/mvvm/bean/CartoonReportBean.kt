/*
 * Holds a cartoon report with the inherited status; cartoon_report stays null until set, and
 * toString then prints null for the URL.
 */
package com.zalrelin.bottle.mvvm.bean

/**
 * Cartoon report
 */
class CartoonReportBean : BaseBean() {
    var cartoon_report: CartoonReport? = null

    override fun toString(): String {
        return "cartoon_url=${cartoon_report?.cartoon_image_url}, $status_result"
    }

    class CartoonReport {
        var cartoon_image_url: String = ""
        var report_id: String = ""
        var author_image_url: String = ""
    }
}
