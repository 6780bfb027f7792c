package listener

/**
 * Names the group (e.g. the initial letter) of the item at a list position; null when there is none.
 */
fun interface GroupNameProvider {
    fun getGroupName(position: Int): String?
}
