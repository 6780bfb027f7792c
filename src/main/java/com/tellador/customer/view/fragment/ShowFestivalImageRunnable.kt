/*
 * When run, parses url with Uri.parse and shows the resulting image in view.
 */
package com.tellador.customer.view.fragment

import android.net.Uri
import android.widget.ImageView

class ShowFestivalImageRunnable(
    private val url: String, private val view: ImageView
) : Runnable {
    override fun run() {
        val uri = Uri.parse(url)
        view.setImageURI(uri)
    }
}
