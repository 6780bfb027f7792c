/*
 * Supplies a newly constructed NotifyItemRenderer each time it is invoked.
 */
package com.tellador.customer.view.fragment

internal object NotifyItemRendererFactory : () -> NotifyItemRenderer {
    override fun invoke(): NotifyItemRenderer = NotifyItemRenderer()
}
