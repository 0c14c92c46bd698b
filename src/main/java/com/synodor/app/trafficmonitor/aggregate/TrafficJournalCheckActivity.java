/*
 * Shows every journal file as a list row that holds its file name and its full text, with the
 * newest file first. onCreate binds the list view and then calls populateList. populateList reads
 * all files at once through loadJournalEntries and hands the entries to JournalAdapter. The
 * adapter fills each row from one JournalEntry. All file reading happens on the calling thread
 * during onCreate.
 */
package com.synodor.app.trafficmonitor.aggregate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synodor.app.trafficmonitor.R;

import journal.JournalFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.ErrorLogger;

public class TrafficJournalCheckActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.list)
    ListView mListView;

    /**
     * A file that fails to read is logged and still gets an entry, holding whatever text was read
     * before the failure (possibly empty).
     */
    private List<JournalEntry> loadJournalEntries() {
        List<JournalEntry> journalEntries = new ArrayList<>();
        List<File> files = JournalFiles.listJournalFiles(this);
        // Newest first: file names start with a numeric timestamp
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Every file name must start with digits before its first dot, or Long.valueOf
                // throws and sorting fails; for example "1500.log" gives 1500.
                long date1 = Long.valueOf(file1.getName().split("\\.")[0]);
                long date2 = Long.valueOf(file2.getName().split("\\.")[0]);
                // Returning 1 when the first file is older moves it later, so the order is
                // descending: 1500 sorts before 900.
                if (date1 < date2) {
                    return 1;
                } else if (date1 == date2) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        for (File file : files) {
            String title = file.getName();
            StringBuilder textBuilder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets "\n" back; non-empty content
                    // therefore always ends with a newline.
                    textBuilder.append(line).append("\n");
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
            journalEntries.add(new JournalEntry(title, textBuilder.toString()));
        }
        return journalEntries;
    }

    private void populateList() {
        // The adapter holds the list built here, so rows reflect the files as they were when the
        // screen was created.
        JournalAdapter journalAdapter = new JournalAdapter(this, loadJournalEntries());
        mListView.setAdapter(journalAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_journal_check);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because populateList uses mListView.
        populateList();
    }

    /**
     * title is the file name; content is the file's whole text as read by loadJournalEntries.
     */
    class JournalEntry {
        String title;
        String content;

        public JournalEntry(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    class JournalAdapter extends ArrayAdapter<JournalEntry> {

        public JournalAdapter(Context context, List<JournalEntry> journalEntries) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the adapter's default one.
            super(context, 0, journalEntries);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only a missing one is inflated, and both title and
            // content are overwritten below either way.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_traffic_journal, null);
            }
            JournalEntry item = getItem(position);
            TextView titleView = convertView.findViewById(R.id.title);
            titleView.setText(item.title);
            TextView contentView = convertView.findViewById(R.id.content);
            contentView.setText(item.content);
            return convertView;
        }
    }
}
