/*
 * Wraps a page callback so that every lesson in a loaded page is tagged with the source number it
 * was requested for before the page is passed on.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * Visible only in this file. For example, with source 2 and a page of three lessons, all three get
 * source 2, and then the same page object goes to callback.
 */
private class LessonPageSourceConsumer(val source:Int,val callback:(PageInfoResult<LessonContentModel>)->Unit) :
    Consumer<PageInfoResult<LessonContentModel>> {
    override fun accept(t: PageInfoResult<LessonContentModel>) {
        // A null or empty list skips tagging, but the callback still runs below.
        if ( t.list?.isNotEmpty() == true) {
            // tag every lesson with the source it was loaded for
            t.list?.forEach {
                // Prints id and vid of every item to stdout on each page.
                println(" [${it.id} , ${it.vid}]")
                it.source = source
            }
        }
        // Always called, whether or not the list had items.
        callback(t)
    }
}
