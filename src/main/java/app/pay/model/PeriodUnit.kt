/*
 * Gives each period unit a length in days; a month counts as 31 days.
 */
package app.pay.model

enum class PeriodUnit(val days: Int) {
    DAY(1),
    WEEK(7),
    MONTH(31),
    YEAR(365)
}
