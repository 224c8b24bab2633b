/*
 * Shows each image path in the given list as a centre-cropped Glide thumbnail loaded from its
 * file, with a remove button on each row. Tapping remove deletes the entry from that same list
 * object, so the caller sees the list shrink too. It then animates only that row out and sends a
 * broadcast so the screen can react.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrovia.code.phone.capital.city.currency.timezone.R
import java.io.File

/** The images picked on the feedback screen, each with a button that removes it. */
class ImageAdapter(private val activity: Activity, private val images: ArrayList<String>) :
    RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val ivRemove: ImageView = view.findViewById(R.id.ivRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(LayoutInflater.from(activity).inflate(R.layout.item_feedback_image, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        Glide.with(activity).load(File(images[position])).centerCrop().into(holder.ivImage)
        holder.ivRemove.setOnClickListener {
            // The position handed to onBindViewHolder goes stale once an earlier row is removed.
            // bindingAdapterPosition is the row's current index, and it is NO_POSITION while the
            // row itself is being removed.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            images.removeAt(index)
            notifyItemRemoved(index)
            // The feedback screen redraws its image count.
            activity.sendBroadcast(Intent("FeedbackActivity"))
        }
    }

    override fun getItemCount() = images.size
}
