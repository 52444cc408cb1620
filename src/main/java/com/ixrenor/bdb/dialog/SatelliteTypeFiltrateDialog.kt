/*
 * Lets the user tick constellation types on or off in a list. The checked set starts from the
 * types passed in and changes with taps on the rows of the inner adapter. Confirm reports the
 * checked types in the fixed order of TYPES and then closes; cancel closes without calling the
 * listener. Row names come from a string array indexed by the constellation constant itself.
 */
package com.ixrenor.bdb.dialog

import android.app.Dialog
import android.content.Context
import android.location.GnssStatus
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrenor.bdb.databinding.DialogSatelliteTypeFiltrateBinding
import com.ixrenor.bdb.databinding.ItemSatelliteTypeFiltrateBinding
import com.xingzhigaoqingdittu.zuoshou.R

/**
 * Checked list of the constellation types (GnssStatus.CONSTELLATION_*). The types passed in come
 * checked; confirm hands the checked ones to the listener, cancel only closes.
 */
class SatelliteTypeFiltrateDialog(context: Context, currentTypes: List<Int>) : Dialog(context) {

    interface SelectionListener {
        fun onSelected(satelliteType: List<Int>)
    }

    private val binding = DialogSatelliteTypeFiltrateBinding.inflate(LayoutInflater.from(context))
    /**
     * Being a set, it collapses duplicates in currentTypes. A type outside TYPES stays in it but
     * is never reported, because confirm filters by TYPES.
     */
    private val selected = currentTypes.toMutableSet()
    private var listener: SelectionListener? = null

    fun setOnSelectedListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = TypeAdapter()
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // The order follows TYPES, not the order of taps: checked BeiDou (5) and GPS (1) are
            // reported as [1, 5].
            listener?.onSelected(TYPES.filter { it in selected })
            dismiss()
        }
    }

    private inner class TypeAdapter : RecyclerView.Adapter<TypeHolder>() {
        private val names = context.resources.getStringArray(R.array.satellite_type_names)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TypeHolder(ItemSatelliteTypeFiltrateBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun getItemCount() = TYPES.size

        override fun onBindViewHolder(holder: TypeHolder, position: Int) {
            val type = TYPES[position]
            // The array is indexed by the constant's value, not by the row, so the last row
            // (CONSTELLATION_UNKNOWN, 0) shows names[0]. The array needs an entry for every value
            // from 0 to 7.
            holder.name.text = names[type]
            holder.check.isSelected = type in selected
            holder.itemView.setOnClickListener {
                // remove returns false when the type was not checked, and then the type is added,
                // so one tap flips the state.
                if (!selected.remove(type)) selected.add(type)
                // Only this row's mark is redrawn; the adapter is not notified.
                holder.check.isSelected = type in selected
            }
        }
    }

    private class TypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)!!
        val check: ImageView = view.findViewById(R.id.ivSelected)!!
    }

    private companion object {
        // GPS, SBAS, GLONASS, QZSS, BeiDou, Galileo, IRNSS, then unknown.
        val TYPES = listOf(
            GnssStatus.CONSTELLATION_GPS, GnssStatus.CONSTELLATION_SBAS, GnssStatus.CONSTELLATION_GLONASS,
            GnssStatus.CONSTELLATION_QZSS, GnssStatus.CONSTELLATION_BEIDOU, GnssStatus.CONSTELLATION_GALILEO,
            GnssStatus.CONSTELLATION_IRNSS, GnssStatus.CONSTELLATION_UNKNOWN
        )
    }
}
