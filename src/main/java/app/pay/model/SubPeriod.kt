/*
 * Describes each subscription length as a unit times a count and computes its total days lazily.
 */
package app.pay.model

enum class SubPeriod(unit: PeriodUnit, count: Int) {
    FOREVER(unit = PeriodUnit.DAY, count = Int.MAX_VALUE),
    WEEKLY(unit = PeriodUnit.WEEK, count = 1),
    MONTH_1(unit = PeriodUnit.MONTH, count = 1),
    MONTH_3(unit = PeriodUnit.MONTH, count = 3),
    MONTH_6(unit = PeriodUnit.MONTH, count = 6),
    YEARLY(unit = PeriodUnit.YEAR, count = 1);

    val unit: PeriodUnit = unit
    private val count: Int = count

    /**
     * unit.days × count, so MONTH_3 is 31 × 3 = 93 and FOREVER is 1 × Int.MAX_VALUE.
     */
    val days: Int by lazy {
        unit.days * count
    }

    private val convertWeeks: Float by lazy {
        days / PeriodUnit.WEEK.days.toFloat()
    }
    private val convertMonths: Float by lazy {
        days / PeriodUnit.MONTH.days.toFloat()
    }
    private val convertYears: Float by lazy {
        days / PeriodUnit.YEAR.days.toFloat()
    }
}
