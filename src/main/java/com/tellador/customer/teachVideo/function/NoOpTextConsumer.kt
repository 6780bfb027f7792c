package com.tellador.customer.teachVideo.function

/**
 * From `IndustryVideoListFragment.initOther`:
 * the no-op `{ }` passed as the last callback to
 * [com.tellador.customer.model.VideoSameIndustryModel.updateIndustryInfo].
 */
object NoOpTextConsumer : (String) -> Unit {
    override fun invoke(text: String) {
        acceptText(text)
    }

    /**
     * The text passed to this callback is ignored.
     */
    private fun acceptText(text: String) {
        // Intentionally empty.
    }
}
