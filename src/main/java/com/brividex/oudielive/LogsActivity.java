/*
 * Lists the files in the log folder with their total size, and lets the user turn debug logging on
 * or off, delete every file there, or send them all through a share intent. Opening the screen,
 * toggling the checkbox and finishing a delete each start a new LoadLogs task. That task scans the
 * folder off the main thread, then on the main thread stores the file list and size in the
 * activity fields and refreshes the text and buttons. The share handler sends the files from the
 * latest finished scan.
 */
package com.brividex.oudielive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.cloud.CTrace;
import com.brividex.nuilibs.Functions;

import java.io.File;
import java.util.ArrayList;

public class LogsActivity extends AppCompatActivity {

    /**
     * Preference key in the "Oudie_Live_Settings" file that holds whether debug logging is on; it
     * is public so other classes read the same key.
     */
    public static final String SETTINGS_KEY_OL_DEBUG_LOGS = "ol_debug_logs";

    TextView tvLogs;
    TextView tvLogsTitle;
    CheckBox cbEnabled;
    Button btnDelete;
    Button btnShare;

    /**
     * Set only by LoadLogs.onPostExecute, so it stays null until the first scan finishes.
     */
    ArrayList<File> logFiles;
    /**
     * Total log size in thousands of bytes from the latest scan; zero disables delete and share.
     */
    double fileSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logs);

        tvLogs = findViewById(R.id.tvLogs);
        tvLogsTitle = findViewById(R.id.tvLogFileTitle);
        cbEnabled = findViewById(R.id.cbLogs);
        btnDelete = findViewById(R.id.btnDeleteLogs);
        btnShare = findViewById(R.id.btnShareLogs);

        btnDelete.setOnClickListener(onDelete);
        btnShare.setOnClickListener(onShare);

        // The saved state is applied before the listener is attached, so restoring it neither
        // writes the preference nor starts an extra scan.
        cbEnabled.setChecked(isDebugLoggingEnabled(this));
        cbEnabled.setOnCheckedChangeListener(occl);

        new LoadLogs().execute();
    }

    CompoundButton.OnCheckedChangeListener occl = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // commit writes synchronously, so the new value is stored before anything below runs.
            SharedPreferences.Editor edit = LogsActivity.this.getSharedPreferences("Oudie_Live_Settings", Context.MODE_PRIVATE).edit();
            edit.putBoolean(SETTINGS_KEY_OL_DEBUG_LOGS, isChecked);
            edit.commit();
            if(isChecked) {
                MainActivity.setFolders(LogsActivity.this);
                CTrace.Log("OudieLive - LogsActivity - Logs enabled -> create Log files");
            }
            // Rescans whether logging was turned on or off.
            new LoadLogs().execute();
        }
    };

    public static boolean isDebugLoggingEnabled(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("Oudie_Live_Settings", Context.MODE_PRIVATE);
        // Defaults to false, so logging stays off until the box is first checked.
        return prefs.getBoolean(SETTINGS_KEY_OL_DEBUG_LOGS, false);
    }

    View.OnClickListener onShare = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "OudieLive log files");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
            emailIntent.setData(Uri.parse("mailto:support@vendor.example"));
            emailIntent.setType("text/plain");
            ArrayList<Uri> logUris = new ArrayList<>();
            // Each file from the latest scan becomes a file URI in EXTRA_STREAM, so all logs go
            // out in one message.
            for(int i = 0; i < logFiles.size(); i++)
                logUris.add(Uri.fromFile(logFiles.get(i)));
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, logUris);
            startActivity(emailIntent);
        }
    };

    View.OnClickListener onDelete = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(LogsActivity.this);
            builder.setTitle(LogsActivity.this.getString(R.string.AreYouSure) + "?");

            // Deletion starts only from this button; the negative button just closes the dialog.
            builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new DeleteLogs().execute();
                }
            });

            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog dlg = builder.create();
            dlg.show();
        }
    };

    class LoadLogs extends AsyncTask<Void, Void, String> {
        // Each run fills its own list and size and hands them to the activity in onPostExecute.
        ArrayList<File> logFiles;
        double fileSize;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset on the main thread before each run, so a new scan never adds to an earlier
            // list or total.
            logFiles = new ArrayList<File>();
            fileSize = 0;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String sLogs;
            String path = Functions.getLogPath("OudieLive");
            File f = new File(path);
            if(f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                if(files != null && files.length > 0) {
                    sLogs = "";
                    // Names are joined with newlines and no trailing one, while sizes add up in
                    // bytes.
                    for(int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if(i > 0)
                            sLogs += "\n";
                        sLogs += file.getName();
                        fileSize += file.length();
                        logFiles.add(file);
                    }
                } else
                    sLogs = "No files in LOGS folder";
            } else
                sLogs = "LOGS Folder does not exist";
            // Converts bytes to thousands of bytes: files of 1500 and 2500 bytes give 4000 / 1000
            // = 4.0, shown as "Log files(4.0KB)". A missing or empty folder leaves 0.
            fileSize /= 1000;
            return sLogs;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogsActivity.this.logFiles = logFiles;
            LogsActivity.this.fileSize = fileSize;
            // The buttons depend on total size, not file count, so a folder holding only empty
            // files leaves both disabled.
            btnDelete.setEnabled(fileSize > 0);
            btnShare.setEnabled(fileSize > 0);
            tvLogs.setText(result);
            tvLogsTitle.setText("Log files(" + fileSize + "KB)");
        }
    }

    class DeleteLogs extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String sLogs;
            String path = Functions.getLogPath("OudieLive");
            File f = new File(path);
            if(f.exists() && f.isDirectory()) {
                File[] files = f.listFiles();
                if(files != null && files.length > 0) {
                    sLogs = "";
                    for(int i = 0; i < files.length; i++) {
                        File file = files[i];
                        // Files gone since listing are skipped; every other file adds one DELETED
                        // or ERROR line to the report.
                        if(file.exists()) {
                            if(file.delete())
                                sLogs += "DELETED " + file.getName() + "\n";
                            else
                                sLogs += "ERROR Deleting file " + file.getName() + "\n";
                        }
                    }
                } else
                    sLogs = "No files in LOGS folder";
            } else
                sLogs = "Error deleting LOGS folder";
            return sLogs;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The report is empty only when every listed file had already vanished, and then no
            // dialog appears; the folder is rescanned either way.
            if(result != null && result.length() > 0)
                Functions.showErrorDialog(LogsActivity.this, result);
            new LoadLogs().execute();
        }
    }

    @Override
    protected void onStart() {
        //Enable Back button at actionabr
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Back button
        if (android.R.id.home == item.getItemId())
            onBackPressed();
        // super still runs after the home case, so other menu items keep their default handling.
        return super.onOptionsItemSelected(item);
    }
}
