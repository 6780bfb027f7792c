package listener

import android.view.View
import com.gavin.com.library.listener.PowerGroupListener

/**
 * Gives a sticky-header decoration the group of each list position and the header view drawn for
 * it; the group id is also the group's name.
 */
interface StickyGroupListener : GroupNameProvider, PowerGroupListener {
    fun getGroupId(position: Int): String?

    override fun getGroupView(position: Int): View?

    override fun getGroupName(position: Int): String? = getGroupId(position)
}
