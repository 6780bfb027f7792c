package com.tellador.customer.teachVideo

import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.DisposableHelper
import io.reactivex.disposables.Disposable

class PauseResumeTasks {
    companion object

    class TaskItem{
        var holder : ViewHolder? = null

        var type = 1
        /**
         * A task's identity is the holder's hash plus the type. Two tasks for one holder with
         * different types count as different, but collisions across holders are possible.
         */
        val key : Int get() = (holder?.hashCode() ?: 0) + type
        override fun equals(other: Any?): Boolean {
            return when (other) {
                !is TaskItem -> false
                else -> other.key == key
            }
        }
        override fun hashCode(): Int {
            return key
        }
    }

    private var runMethod : ((TaskItem) -> Unit)? = null

    private var runDisposable: Disposable? = null

    fun setRunMethod(doRun: (TaskItem) -> Unit){
        this.runMethod = doRun
    }

    private var pendingTasks : MutableList<TaskItem> = mutableListOf()

    fun addTask(holder: ViewHolder?,type : Int){
        pendingTasks.add(TaskItem().apply {
            this.holder = holder
            this.type = type
        })
    }

    fun findReadyTask() : TaskItem? = pendingTasks.firstOrNull { it.type == 2 }

    fun clearTasks(){
        pendingTasks.clear()
    }

    private val lastTasks : ArrayList<TaskItem> = ArrayList()

    fun runTask(){
        // Skips the run when the pending list equals the batch currently running, which compares
        // tasks by key.
        if(lastTasks.isNotEmpty() && lastTasks == pendingTasks) {
            println("yyyy 检测到相同的请求")
            return
        }
        // A new call cancels the previously scheduled run before it scheduled its own.
        DisposableHelper.dispose(runDisposable)
        runDisposable = ThreadUtils.runOnComputation{
            if(pendingTasks.isEmpty())
                return@runOnComputation
            if(null == runMethod) throw IllegalArgumentException("runMethod == null")
            if(pendingTasks.size > 1){
                // Sorts ascending by type, so type 1 tasks run before type 2 tasks.
                pendingTasks.sortBy { it.type }
            }
            lastTasks.clear()
            // While the batch runs, a snapshot is kept for the duplicate check above. It is
            // cleared again once the batch finishes.
            lastTasks.addAll(pendingTasks)
            pendingTasks.onEach {
                runMethod?.invoke(it)
            }
            lastTasks.clear()
            pendingTasks.clear()
        }
    }
}
