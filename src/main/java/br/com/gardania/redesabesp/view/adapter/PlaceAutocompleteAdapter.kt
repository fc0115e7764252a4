/*
 * Typing in the attached view makes getFilter's performFiltering call getAutocomplete off the main
 * thread; that call queries Places and copies the predictions out of the result buffer.
 * publishResults then swaps the adapter's items, and getView fills each row's two lines from a
 * prediction.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.AutocompletePrediction
import com.google.android.gms.location.places.Places
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Suggestions for an AutoCompleteTextView: each typed text is sent to the Places autocomplete of
 * the given client, within the bounds and filter, and every prediction is shown as its place name
 * over its address.
 */
class PlaceAutocompleteAdapter(context: Context,
                               private val client: GoogleApiClient,
                               private val bounds: LatLngBounds,
                               private val placeFilter: AutocompleteFilter?)
    : ArrayAdapter<AutocompletePrediction>(context, android.R.layout.simple_expandable_list_item_2, android.R.id.text1), Filterable {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = super.getView(position, convertView, parent)
        val item = getItem(position)
        // Passing null asks for plain text with no style spans on the matched part.
        row.findViewById<TextView>(android.R.id.text1)?.text = item?.getPrimaryText(null)
        row.findViewById<TextView>(android.R.id.text2)?.text = item?.getSecondaryText(null)
        return row
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Runs on the filter's worker thread, so the query may wait for its answer.
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null constraint returns empty results with count 0.
                if (constraint != null) {
                    val predictions = getAutocomplete(constraint)
                    results.values = predictions
                    results.count = predictions.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The old items are always removed, so a failed or empty query empties the list.
                clear()
                @Suppress("UNCHECKED_CAST")
                (results?.values as? List<AutocompletePrediction>)?.let { addAll(it) }
                // With nothing left the dropdown is invalidated; otherwise addAll has already
                // notified the change.
                if (count == 0) notifyDataSetInvalidated()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // The chosen prediction's full text is what goes into the text box.
                return (resultValue as? AutocompletePrediction)?.getFullText(null) ?: super.convertResultToString(resultValue)
            }
        }
    }

    private fun getAutocomplete(constraint: CharSequence): List<AutocompletePrediction> {
        // await blocks until the Places answer arrives, which is why this is called only from
        // performFiltering.
        val buffer = Places.GeoDataApi.getAutocompletePredictions(client, constraint.toString(), bounds, placeFilter).await()
        val status = buffer.status
        if (!status.isSuccess) {
            Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString())
            // The buffer is released on failure too, before an empty list is returned.
            buffer.release()
            return listOf()
        }
        // Predictions are collected into a list before the buffer is released.
        val predictions = buffer.toList()
        buffer.release()
        return predictions
    }

    companion object {
        private const val TAG = "PlaceAutocompleteAdapter"
    }
}
