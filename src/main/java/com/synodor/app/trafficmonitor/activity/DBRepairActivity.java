/*
 * Shows the raw rows of the traffic database one table at a time, with the table chosen from a
 * spinner. A selection calls loadRecordsForTable, which reads every row of that table on an io
 * thread and sorts the rows by id, highest first. Back on the main thread it installs a fresh
 * adapter and swaps the progress bar for the list. Both adapters share one row layout and view
 * holder: DataTrafficAdapter shows stored numbers only, while AppTrafficAdapter also resolves each
 * row's app icon and label asynchronously. loadDisposable holds the pending table query so that a
 * new selection or onDestroy can cancel it.
 */
package com.synodor.app.trafficmonitor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b2.AppIconHelper;
import b2.AppLabelHelper;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.room.TrafficsDatabase;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import r1.ActivityDbRepairBinding;
import r1.ItemTrafficBinding;

import x1.AppRecord;
import x1.DataRecord;
import x1.DatabaseProvider;

import util.ThemeHelper;

public class DBRepairActivity extends AppCompatActivity {

    /**
     * Launches the screen with a plain Intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DBRepairActivity.class));
    }

    private ActivityDbRepairBinding binding;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Subscription of the table query in flight. It is disposed before each new query and in
     * onDestroy, so a stale result cannot replace the current adapter or reach a destroyed
     * activity.
     */
    private Disposable loadDisposable;

    /**
     * Holds the generated row binding so the adapters can reach the row's views directly.
     */
    class TrafficViewHolder extends RecyclerView.ViewHolder {
        ItemTrafficBinding binding;

        public TrafficViewHolder(ItemTrafficBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adapter for app records that, besides the stored numbers, loads each package's icon and
     * label off the main thread.
     */
    private class AppTrafficAdapter extends RecyclerView.Adapter<TrafficViewHolder>
            implements FastScrollRecyclerView.SectionedAdapter {
        private List<AppRecord> mItems;
        private PackageManager packageManager;

        public AppTrafficAdapter(List<AppRecord> items) {
            mItems = items;
            packageManager = getPackageManager();
        }

        /**
         * Emits the package's icon, or an error when the package manager cannot find the package,
         * so the subscriber can show the fallback image.
         */
        private void loadAppIcon(final AppRecord appRecord, SingleEmitter emitter) {
            try {
                Bitmap iconBitmap = AppIconHelper.loadIcon(packageManager, appRecord.getPackageName());
                emitter.onSuccess(iconBitmap);
            } catch (PackageManager.NameNotFoundException e) {
                emitter.onError(e);
            }
        }

        private void loadAppLabel(final AppRecord appRecord, SingleEmitter emitter) {
            String label = AppLabelHelper.loadLabel(DBRepairActivity.this, appRecord.getPackageName());
            emitter.onSuccess(label);
        }

        private void setIconBitmap(TrafficViewHolder holder, Bitmap bitmap) {
            holder.binding.icon.setImageBitmap(bitmap);
        }

        /**
         * The error itself is ignored, and any failed icon load shows R.drawable.ic_android.
         */
        private void setIconFallback(TrafficViewHolder holder, Throwable error) {
            holder.binding.icon.setImageResource(R.drawable.ic_android);
        }

        private void setLabelText(TrafficViewHolder holder, String label) {
            holder.binding.label.setText(label);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(TrafficViewHolder holder, int position) {
            AppRecord item = mItems.get(position);

            // 偶数行に背景色を付ける
            if (position % 2 == 0) {
                holder.binding.row.setBackgroundColor(0x22888888);
            }else {
                holder.binding.row.setBackgroundColor(0x00000000);
            }

            // The previous icon load for this view is kept in the view's tag. Disposing it when
            // the holder is rebound stops an earlier row's icon from arriving late and overwriting
            // this row's icon.
            Disposable iconDisposable = (Disposable) holder.binding.icon.getTag();
            if (iconDisposable != null) {
                iconDisposable.dispose();
            }

            // The icon is fetched on an io thread and applied on the main thread, and a failed
            // lookup is routed to setIconFallback.
            iconDisposable =
                    Single.<Bitmap>create(emitter -> {
                                loadAppIcon(item, emitter);
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    bitmap -> setIconBitmap(holder, bitmap),
                                    err -> setIconFallback(holder, err));

            holder.binding.icon.setVisibility(View.VISIBLE);

            // Stored so that the next bind of this holder can cancel this load.
            holder.binding.icon.setTag(iconDisposable);

            // Uses the same cancel-then-reload pattern as the icon, with the label view's own tag,
            // and resolves the label on the computation scheduler.
            Disposable labelDisposable = (Disposable) holder.binding.label.getTag();
            if (labelDisposable != null) {
                labelDisposable.dispose();
            }
            labelDisposable =
                    Single.<String>create(emitter -> {
                                loadAppLabel(item, emitter);
                            })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    label -> setLabelText(holder, label));

            holder.binding.label.setVisibility(View.VISIBLE);

            holder.binding.label.setTag(labelDisposable);


            // 日付
            holder.binding.date.setText(DateFormat.format("yyyy/MM/dd kk:mm", item.getTimestamp()));

            // ID
            holder.binding.idText.setText("ID:" + item.getId());

            // Uses the default locale's digit grouping, so in an English locale 1234567 bytes
            // shows as "1,234,567".
            NumberFormat formatter = NumberFormat.getNumberInstance();

            // Wifi
            long wifiBytes = item.getWifiRx() + item.getWifiTx();
            // Each total adds received and sent bytes, so rx 1000 and tx 234 give "WIFI : 1,234B"
            // in an English locale.
            holder.binding.wifi.setText("WIFI : " + formatter.format(wifiBytes) + "B");

            // Mobile
            long mobileBytes = item.getMobileRx() + item.getMobileTx();
            holder.binding.mobile.setText("MOBILE : " + formatter.format(mobileBytes) + "B");

        }

        @Override
        public TrafficViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView adds the row itself. The parent is
            // passed so that layout params from the row layout apply.
            ItemTrafficBinding binding = ItemTrafficBinding.inflate(inflater, parent, false);
            return new TrafficViewHolder(binding);
        }

        @Override
        public String getSectionName(int position) {
            // Text for the fast-scroll bubble while dragging, using the same date pattern as the
            // rows so the bubble matches what is shown.
            return DateFormat.format("yyyy/MM/dd kk:mm", mItems.get(position).getTimestamp()).toString();
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    /**
     * Adapter for data records that binds only stored values, so it needs no background work and
     * no view tags.
     */
    private class DataTrafficAdapter extends RecyclerView.Adapter<TrafficViewHolder>
            implements FastScrollRecyclerView.SectionedAdapter {
        private List<DataRecord> mItems;

        public DataTrafficAdapter(List<DataRecord> items) {
            mItems = items;
        }

        @Override
        public String getSectionName(int position) {
            return DateFormat.format("yyyy/MM/dd kk:mm", mItems.get(position).getTimestamp()).toString();
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(TrafficViewHolder holder, int position) {
            DataRecord item = mItems.get(position);

            // 偶数行に背景色を付ける
            if (position % 2 == 0) {
                // Same alternating tint as the app adapter, set in both branches because views are
                // recycled.
                holder.binding.row.setBackgroundColor(0x22888888);
            }else {
                holder.binding.row.setBackgroundColor(0x00000000);
            }

            // 日付
            holder.binding.date.setText(DateFormat.format("yyyy/MM/dd kk:mm", item.getTimestamp()));

            // ID
            holder.binding.idText.setText("ID:" + item.getId());

            NumberFormat formatter = NumberFormat.getNumberInstance();

            // Wifi
            long wifiBytes = item.getWifiRx() + item.getWifiTx();
            holder.binding.wifi.setText("WIFI : " + formatter.format(wifiBytes) + "B");

            // Mobile
            long mobileBytes = item.getMobileRx() + item.getMobileTx();
            holder.binding.mobile.setText("MOBILE : " + formatter.format(mobileBytes) + "B");

        }

        @Override
        public TrafficViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemTrafficBinding binding = ItemTrafficBinding.inflate(inflater, parent, false);
            return new TrafficViewHolder(binding);
        }
    }

    /**
     * The reversed operands give descending order, so the highest id comes first: ids 3, 9 and 5
     * sort to 9, 5, 3.
     */
    private static int compareDataRecordIds(DataRecord a, DataRecord b) {
        return b.getId().compareTo(a.getId());
    }

    private static int compareAppRecordIds(AppRecord a, AppRecord b) {
        return b.getId().compareTo(a.getId());
    }

    /**
     * Runs on the io thread chosen by the caller, loading the whole table and sorting it in memory
     * before emitting it.
     */
    private static void queryDataRecords(TrafficsDatabase database, SingleEmitter emitter) {
        List<DataRecord> dataRecords = database.dataRecordDao().getAll();
        Collections.sort(dataRecords, DBRepairActivity::compareDataRecordIds);
        emitter.onSuccess(dataRecords);
    }

    private static void queryAppRecords(TrafficsDatabase database, SingleEmitter emitter) {
        List<AppRecord> appRecords = database.appRecordDao().getAll();
        Collections.sort(appRecords, DBRepairActivity::compareAppRecordIds);
        emitter.onSuccess(appRecords);
    }

    /**
     * The progress bar and the list are never visible together: loading hides the list, and
     * finishing hides the bar.
     */
    private void setLoading(boolean loading) {
        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void showDataAdapter(List<DataRecord> dataRecords) {
        DataTrafficAdapter adapter = new DataTrafficAdapter(dataRecords);
        binding.recyclerView.setAdapter(adapter);
        setLoading(false);
    }

    private void showAppAdapter(List<AppRecord> appRecords) {
        AppTrafficAdapter adapter = new AppTrafficAdapter(appRecords);
        binding.recyclerView.setAdapter(adapter);
        setLoading(false);
    }

    /**
     * Hides the list and gives it a new layout manager before querying, so the previous table's
     * rows stay out of view until the new result arrives.
     */
    private void loadRecordsForTable(int tablePosition) {
        setLoading(true);
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        TrafficsDatabase database = DatabaseProvider.INSTANCE.get(this);

        // Cancels a query still running for an earlier selection. Without this, a slow earlier
        // result could arrive after a faster later one and show the wrong table.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        // Spinner position 0 loads the data table, and any other position loads app records.
        if (tablePosition == 0) {
            loadDisposable = Single.<List<DataRecord>>create(emitter -> queryDataRecords(database, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataRecords -> showDataAdapter(dataRecords));
        } else {
            loadDisposable = Single.<List<AppRecord>>create(emitter -> queryAppRecords(database, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(appRecords -> showAppAdapter(appRecords));
        }
    }

    private void setupTableSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this,
                R.array.db_table_entries,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.tableSpinner.setAdapter(adapter);
        // The spinner reports its initial selection after layout, so this listener also triggers
        // the first load without an explicit call in onCreate.
        binding.tableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadRecordsForTable(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ThemeHelper.getTheme(this));
        binding = ActivityDbRepairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupTableSpinner();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending query so its callback cannot touch the views of this destroyed
        // activity.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }
}
