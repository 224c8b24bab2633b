/*
 * Shows country rows from a filtered view of the given list and also supplies the sections for the
 * index bar. rows starts as the full list and is replaced by publishResults. sections is rebuilt
 * from rows each time rows changes, so section lookups match what is on screen. Filtering always
 * searches the full list, not the current rows, so widening a query brings rows back.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrovia.code.phone.capital.city.currency.timezone.R
import com.elrovia.code.phone.capital.city.currency.timezone.model.DataModel

/**
 * The country rows (flag, name, calling code). The filter keeps the rows whose name contains the
 * query and reports how many are left to [observer]; the sections are the first letters of the
 * rows shown, for the index bar.
 */
class CountryListAdapter(
    private val list: ArrayList<DataModel>,
    private val observer: (Int) -> Unit,
    private val onClick: (DataModel) -> Unit
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>(), Filterable, SectionIndexer {

    private var rows: List<DataModel> = list
    private var sections: List<String> = sectionsOf(rows)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivFlag: ImageView = view.findViewById(R.id.ivCountryFlag)
        val tvName: TextView = view.findViewById(R.id.tvCountryName)
        val tvCode: TextView = view.findViewById(R.id.tvCountryCode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rows[position]
        Glide.with(holder.ivFlag).load(item.path).into(holder.ivFlag)
        holder.tvName.text = item.countryName
        holder.tvCode.text = "+${item.countryCode}"
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Rebinds every row. While no filter has narrowed it, rows is the given list itself, so edits
     * made to that list show up.
     */
    fun refresh() = notifyDataSetChanged()

    override fun getFilter(): Filter = object : Filter() {
        // Runs on Filter's worker thread. A null or blank query keeps every row; otherwise a row
        // matches on a case-insensitive substring, e.g. "lan" keeps Finland and Poland.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val found = if (query.isEmpty()) list else list.filter { it.countryName.contains(query, ignoreCase = true) }
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Runs on the main thread, so rows and sections change together before the list
            // redraws and the observer receives the new count.
            rows = results.values as List<DataModel>
            sections = sectionsOf(rows)
            notifyDataSetChanged()
            observer(rows.size)
        }
    }

    /**
     * Sections are the first letters in row order, without repeats: Albania, Algeria, Brazil give
     * [A, B]. An empty name gives an empty section.
     */
    private fun sectionsOf(items: List<DataModel>) = items.map { it.countryName.take(1).uppercase() }.distinct()

    override fun getSections(): Array<Any> = sections.toTypedArray()

    /**
     * Returns the index of the first row with that letter, e.g. 2 for B in the example above, or
     * -1 when no row has it.
     */
    override fun getPositionForSection(sectionIndex: Int): Int =
        rows.indexOfFirst { it.countryName.take(1).uppercase() == sections[sectionIndex] }

    /**
     * In the same example, row 1 (Algeria) maps to section 0.
     */
    override fun getSectionForPosition(position: Int): Int =
        sections.indexOf(rows[position].countryName.take(1).uppercase())
}
