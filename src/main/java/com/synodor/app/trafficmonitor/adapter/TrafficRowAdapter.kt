/*
 * ArrayAdapter that writes each TrafficRow's title, tx and rx into the three text views of a
 * list_traffic_row. A null list gives an empty adapter.
 */
package com.synodor.app.trafficmonitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.synodor.app.trafficmonitor.R

/** Shows TrafficRows in a ListView, one list_traffic_row per row. */
class TrafficRowAdapter(context: Context, rows: List<TrafficRow>?) :
    ArrayAdapter<TrafficRow>(context, R.layout.list_traffic_row, rows.orEmpty()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused and only its texts change. Passing false lets the parent supply
        // layout params without attaching the row.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_traffic_row, parent, false)
        // Non-null because the adapter holds only the rows it was given.
        val row = getItem(position)!!
        view.findViewById<TextView>(R.id.row_title)!!.text = row.title
        view.findViewById<TextView>(R.id.row_tx)!!.text = row.tx
        view.findViewById<TextView>(R.id.row_rx)!!.text = row.rx
        return view
    }
}
