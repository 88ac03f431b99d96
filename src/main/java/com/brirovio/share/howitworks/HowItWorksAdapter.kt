/*
 * Feeds a fixed list of rows into a RecyclerView, inflating one layout per row and filling in a
 * step number, a title, body text and an illustration loaded through the shared image loader. The
 * adapter passes the loader to each ViewHolder. Each holder looks up its views once and fills them
 * again on every onBindViewHolder call.
 */
package com.brirovio.share.howitworks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirovio.share.R
import com.brirovio.share.core.ShareImageLoader

class HowItWorksAdapter(private val list: List<HowItWorksRowItem>,
                        private val imageLoader: ShareImageLoader) : RecyclerView.Adapter<HowItWorksAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_how_it_works_row_item, parent, false)
        return ViewHolder(view, imageLoader)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }


    class ViewHolder(itemView : View, private val imageLoader: ShareImageLoader) : RecyclerView.ViewHolder(itemView) {

        private val title = itemView.findViewById<TextView>(R.id.tv_how_it_works_title)
        private val illustration = itemView.findViewById<ImageView>(R.id.iv_how_it_works_illustration)
        private val content = itemView.findViewById<TextView>(R.id.tv_how_it_works_content)
        private val number = itemView.findViewById<TextView>(R.id.tv_number)

        fun bindData(position: Int, item : HowItWorksRowItem) {
            // The literal "0" comes before the one-based position, so position 0 shows "01" and
            // position 3 shows "04".
            number.text = String.format("0%1d", position + 1)
            // The safe calls skip the title, content and illustration views if the inflated layout
            // lacks them, instead of throwing.
            title?.text = item.title
            content?.text = item.content
            illustration?.let { imageLoader.loadImage(item.imageUrl, it)}
        }

    }
}
