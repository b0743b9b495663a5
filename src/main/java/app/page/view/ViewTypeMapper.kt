package app.page.view

object ViewTypeMapper {

    /**
     * Maps a raw type code to a view type; null or unknown codes map to 8.
     * */
    fun Int?.toViewType(): Int {
        // Listed codes map to themselves. 6, 7, null and any other value become 8.
        return when (this) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            8 -> 8
            9 -> 9
            10 -> 10
            else -> 8
        }
    }

}
