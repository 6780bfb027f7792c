/*
 * Runs a set of blocking tasks on their own threads, one at a time under a shared fair lock, and
 * runs a finish callback once all of them have ended. Callers chain addTask and setFinishRunnable,
 * then call runTask. On an IO thread, runTask creates one thread per task, starts them 50 ms
 * apart, and waits on a latch that CompletionObserver releases when the observable notifies. A
 * task added with parkAfterRun keeps the lock after running until signalTask unparks its thread by
 * tag. cancel interrupts the threads and disposes the IO job from the UI thread.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.os.SystemClock
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.UiThreadHelper
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.util.SimpleObservable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.LockSupport
import java.util.concurrent.locks.ReentrantLock

class FFmpegProcessVideoBuilder {
    /**
     * Fair, so queued workers get the lock in arrival order; with the 50 ms start stagger this
     * tends to follow addTask order.
     */
    private val lock = ReentrantLock(true)
    private val threads = ArrayList<Thread>()
    private val tasks = ArrayList<MyRunnable>()
    private val finishedCount = AtomicInteger(0)
    private var finishRunnable: Runnable? = null
    private var disposable: Disposable? = null
    private var started: Boolean = false
    val observable = SimpleObservable()

    private fun releaseResources() {
        if (threads.isNotEmpty()) {
            threads.forEach { it.interrupt() }
        }
        RxDisposeHelper.dispose(disposable)
        disposable = null
    }

    private fun createThread(runnable: MyRunnable): Thread {
        val tag = runnable.tag
        val run = Runnable { runWorker(runnable, tag) }
        return TaskThread(run, "thread#$tag")
    }

    private fun runWorker(runnable: MyRunnable, runnableTag: String) {
        try {
            // Interruptible so cancel can stop a worker still waiting its turn; that worker goes
            // straight to the catch and is never counted in finishedCount.
            lock.lockInterruptibly()
            try {
                runnable.run()
                if (runnable.parkAfterRun) {
                    // Holds the lock until signalTask unparks this thread.
                    LockSupport.park(Thread.currentThread())
                    // park returns on interrupt as well as on unpark, so the interrupt flag tells
                    // a cancel apart from a signal.
                    if (Thread.currentThread().isInterrupted) {
                        throw InterruptedException()
                    }
                }
            } finally {
                lock.unlock()

                // Counted after the task body runs, so the completion check below compares how many
                // workers have finished.
                // Only a worker that sees the count equal to the task total runs finishRunnable and
                // notifies observers, which releases the latch in runTask.
                if (finishedCount.incrementAndGet() == tasks.size && !Thread.currentThread().isInterrupted) {
                    // Clearing tasks drops tasks.size to zero, so no later increment can match it
                    // again.
                    tasks.clear()
                    finishRunnable?.run()
                    observable.setChanged()
                    observable.notifyObservers()
                }
            }
            println("xxxx $runnableTag exit.")
        } catch (ignore: InterruptedException) {
            println("xxxx $runnableTag InterruptedException")
            // If the interrupt came after the lock was taken, the finally has already released it,
            // so unlock runs only while it is still held.
            if (lock.isHeldByCurrentThread) {
                lock.unlock()
                println("xxxx ${Thread.currentThread().name} unLock")
            }
        }
    }

    fun addTask(parkAfterRun: Boolean, taskTag: String, runnable: Runnable): FFmpegProcessVideoBuilder {
        // started is set by runTask, which builds threads from tasks, so a later task would get no
        // thread.
        if (started) {
            throw IllegalArgumentException("can't add task after method runTask.")
        }
        tasks.add(MyRunnable(parkAfterRun, { runnable.run() }).withTag(taskTag))
        return this
    }

    fun cancel() {
        // Posted, so the interrupts happen after cancel returns.
        UiThreadHelper.post { releaseResources() }
    }

    fun setFinishRunnable(finishRunnable: Runnable): FFmpegProcessVideoBuilder {
        this.finishRunnable = finishRunnable
        return this
    }

    /**
     * Call once, after all addTask calls and setFinishRunnable. started is set before the null
     * check, so addTask is refused even when this method throws.
     */
    fun runTask() {
        started = true
        if (finishRunnable == null) {
            throw IllegalArgumentException("finishRunnable == null")
        }
        disposable = ThreadUtils.runOnIo {
            threads.clear()
            tasks.forEach {
                threads.add(createThread(it))
            }

            val latch = CountDownLatch(1)
            // Registered before any thread starts, so a fast finish cannot notify before the
            // observer is attached.
            observable.addObserver(CompletionObserver(latch, this))
            threads.forEach {
                it.start()
                SystemClock.sleep(50)
            }
            // Keeps the IO job alive until the last worker's notification counts the latch down.
            latch.await()
            println("xxxx ProcessVideoBuilder runTask exit")
        }
    }

    fun signalTask(taskTag: String) {
        try {
            // Matches any thread whose name "thread#tag" contains taskTag, so the first partial
            // match wins and an unknown tag does nothing. Unparking before the worker parks leaves
            // a permit, and its later park returns at once.
            val thread = threads.find { it.name.contains(taskTag) } ?: return
            LockSupport.unpark(thread)
        } catch (e: Throwable) {
            e.printStackTrace()
            println("xxxx signalThreadWithTaskId ${e.message}")
        }
    }

    inner class TaskThread(target: Runnable, name: String) : Thread(target, name)

    class MyRunnable(
        val parkAfterRun: Boolean,
        private val blockingTask: () -> Unit
    ) : Runnable {
        /**
         * Time-based default; addTask always replaces it through withTag.
         */
        var tag: String = "tag" + System.currentTimeMillis()
            private set

        fun withTag(tag: String): MyRunnable {
            this.tag = tag
            return this
        }

        override fun run() {
            blockingTask()
        }
    }
}
