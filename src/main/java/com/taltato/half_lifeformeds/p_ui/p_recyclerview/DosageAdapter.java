/*
 * Shows one editable row per Day in a RecyclerView. Each row has a dose field plus the day's
 * computed high and low, and typing in the field writes straight back into the bound Day. The
 * adapter keeps a reference to the list it is given, so callers such as SwipeCallback edit that
 * same list and then notify the adapter. focusLastItem is a one-shot flag: set it before a row is
 * appended, and the next bind of the last position requests focus and clears it.
 */
package com.taltato.half_lifeformeds.p_ui.p_recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.taltato.half_lifeformeds.R;
import com.taltato.half_lifeformeds.p_data.Day;

import java.text.DecimalFormat;
import java.util.List;

public class DosageAdapter extends RecyclerView.Adapter<DosageAdapter.DosageViewHolder> {

    private final Context context;
    private List<Day> items;
    /**
     * Public so the owner can set it before appending a row; onBindViewHolder consumes it.
     */
    public boolean focusLastItem = false;

    public DosageAdapter(Context context, List<Day> items) {
        this.context = context;
        this.items = items;
    }

    public List<Day> getItems() {
        return items;
    }

    /**
     * Takes the list; refreshAll redraws every row, otherwise only the appended last row is added.
     */
    public void replaceItems(List<Day> items, boolean refreshAll) {
        this.items = items;
        if (refreshAll) {
            notifyDataSetChanged();
        } else {
            // Assumes the only change is one new item at the end. For example, a list grown from 3
            // to 4 items notifies position 3.
            notifyItemInserted(items.size() - 1);
        }
    }

    @Override
    public DosageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_item, parent, false);
        return new DosageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DosageViewHolder holder, int position) {
        Day day = items.get(position);
        // The pattern 0.### prints up to three decimals and drops trailing zeros, so 2.5 shows as
        // "2.5" and 5.0 as "5".
        DecimalFormat format = new DecimalFormat("0.###");
        // The watcher ignores this setText, since the holder has no day while it runs.
        holder.day = null;
        // A dose of 0 shows as an empty field rather than "0".
        holder.dosageInput.setText(day.getDosage() == 0 ? "" : format.format(day.getDosage()));
        holder.day = day;
        holder.highText.setText("High " + format.format(day.getHigh()));
        holder.lowText.setText("Low " + format.format(day.getLow()));
        if (focusLastItem && position == items.size() - 1) {
            focusLastItem = false;
            holder.dosageInput.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DosageViewHolder extends RecyclerView.ViewHolder {
        public final EditText dosageInput;
        public final TextView highText, lowText;
        /**
         * Set by onBindViewHolder. Because holders are recycled, the watcher always writes to the
         * Day the holder is bound to at that moment.
         */
        private Day day;

        DosageViewHolder(View view) {
            super(view);
            dosageInput = view.findViewById(R.id.etDosage);
            highText = view.findViewById(R.id.tvHigh);
            lowText = view.findViewById(R.id.tvLow);
            dosageInput.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                public void afterTextChanged(Editable s) {
                    if (day == null) return;
                    try {
                        day.setDosageFromString(s.toString());
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
