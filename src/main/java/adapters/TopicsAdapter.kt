/*
 * Shows each topic as a row with its title, solved count and lock, and routes a tap to the
 * Listener: onTopicUnlocked for a locked topic, onTopicPlayed for an open one. setItems replaces
 * the whole list, and each bind reads the row's topic afresh.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.db.models.TopicModel
import com.zalbedex.quizmania.R

/** The topics as tiles: title, solved share and a lock; a tap plays an open topic or asks to unlock a locked one. */
class TopicsAdapter(private val listener: Listener) : RecyclerView.Adapter<TopicsAdapter.TopicViewHolder>() {
    interface Listener {
        fun onTopicPlayed(topicModel: TopicModel)
        fun onTopicUnlocked(topicModel: TopicModel)
    }

    private var items: List<TopicModel> = emptyList()

    fun setItems(items: List<TopicModel>) {
        this.items = items
        // Redraws every row, since no per-item change is computed; an empty list shows no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TopicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_topic, parent, false))

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) = holder.bind(items[position])

    inner class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.topicTitleTV)
        private val progress = view.findViewById<TextView>(R.id.topicProgressTV)
        private val lock = view.findViewById<ImageView>(R.id.topicLockIV)

        fun bind(topic: TopicModel) {
            title.text = topic.title
            // Solved over total, e.g. a topic with 3 of 10 solved reads "3/10".
            progress.text = "${topic.solvedQuestionsInTopic}/${topic.totalQuestionsInTopic}"
            lock.visibility = if (topic.isTopicLocked()) View.VISIBLE else View.GONE
            // Set again on each bind, so a recycled row acts on the topic it now shows.
            itemView.setOnClickListener {
                if (topic.isTopicLocked()) listener.onTopicUnlocked(topic) else listener.onTopicPlayed(topic)
            }
        }
    }
}
