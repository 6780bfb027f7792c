/*
 * On create it asks VideoModel for the first page of recent plays of the requested source. The
 * videos show in a plain RecyclerView whose adapter reads the activity's list directly. Only page
 * 1 is requested, and there is no paging or refresh.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityRecentDynamicRecordListBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * The videos the user played lately, of one kind ("source" in the extras: 1 course, 2 life,
 * 3 same trade, 5 slight flaws); a tap plays that one full screen among the others.
 */
class RecentVideoPlayListActivity : BaseLifeCycleActivity() {
    private lateinit var binding: ActivityRecentDynamicRecordListBinding
    /**
     * The adapter's backing list. It is replaced whole when the page arrives, and the adapter is
     * then told to redraw everything.
     */
    private val videos = ArrayList<LessonContentModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentDynamicRecordListBinding.bind(layoutInflater.inflate(R.layout.activity_recent_dynamic_record_list, null))
        setContentView(binding.root)
        binding.toolbarIn.commonTitle.setText(R.string.recent_play_video)
        binding.toolbarIn.commonBackIv.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = VideoAdapter()
        // A missing extra falls back to source 2.
        val source = intent.getIntExtra("source", 2)
        // Requests page 1 with PAGE_SIZE items. An error only shows a toast and leaves the list
        // empty.
        VideoModel.obtainRecentVideoPlayList(this, source, 1, PAGE_SIZE, { page ->
            videos.clear()
            videos.addAll(page.list)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }, { ToastUtil.show(it) })
    }

    private inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows keep no holder fields, because views are looked up by id in each bind, so an empty
         * anonymous holder is enough.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video_dynamic_record_layout, parent, false)
            ) {}

        override fun getItemCount(): Int = videos.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val video = videos[position]
            val view: View = holder.itemView
            // ifEmpty turns an empty title into null, so the elvis falls back to the course name.
            // For example, a null title with courseName "Knots" shows "Knots".
            view.findViewById<TextView>(R.id.infoTv).text = video.title?.ifEmpty { null } ?: video.courseName
            // The name line uses the same fallback: the name first, then the teacher's name.
            view.findViewById<TextView>(R.id.nameTv).text = video.name?.ifEmpty { null } ?: video.teacherName
            val cover = view.findViewById<ImageView>(R.id.imgIv)
            // Without a cover image, Glide is given the video url instead.
            Glide.with(cover).load(video.img?.ifEmpty { null } ?: video.url).into(cover)
            view.setOnClickListener {
                // Opens the full-screen player with request method 9 and the tapped video.
                startActivity(VideoFullPageActivity.newIntent(VideoFullRequestVideoListMethod(9), this@RecentVideoPlayListActivity, video))
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
