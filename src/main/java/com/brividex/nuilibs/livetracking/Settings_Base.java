/*
 * Base activity for the live-tracking settings screens. It shows a ListView of LTItem rows, keeps
 * settings in the private "lt24_preferences" file and offers an interval picker. Subclasses fill
 * items and adapter after onCreate has found the list. The picker's OK button writes the chosen
 * interval in milliseconds and updates the clicked row's text through the adapter, so both must be
 * set before the dialog opens.
 */
package com.brividex.nuilibs.livetracking;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.nuilibs.R;

import java.util.ArrayList;

public class Settings_Base extends AppCompatActivity {
    public static final String LT24_PREFS = "lt24_preferences";

    ListView lvLT;
    ArrayList<LTItem> items;
    LTAdapter adapter;

    /**
     * True only between onStart and onStop.
     */
    boolean activity_running = false;

    /**
     * Interval choices in seconds; the seek bar position is an index into this array.
     */
    final int[] tracking_interval_items = {5, 10, 20, 30, 60, 2 * 60, 5 * 60, 10 * 60};

    /**
     * A missing string key reads as an empty string.
     */
    public static String readSettingString(Context context, String key) {
        return context.getSharedPreferences(LT24_PREFS, MODE_PRIVATE).getString(key, "");
    }

    public static int readSettingInt(Context context, String key, int def) {
        return context.getSharedPreferences(LT24_PREFS, MODE_PRIVATE).getInt(key, def);
    }

    /**
     * commit writes synchronously, so the value is stored by the time the method returns.
     */
    public static void writeSetting(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LT24_PREFS, MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void writeSetting(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LT24_PREFS, MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_livetracking);
        lvLT = (ListView) findViewById(R.id.lvSettingsLiveTracking);
    }

    @Override
    protected void onStart() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onStart();
        activity_running = true;
    }

    @Override
    protected void onStop() {
        activity_running = false;
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId())
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setProgressText(TextView tv, int secs) {
        if (secs < 60)
            tv.setText(secs + " s");
        else
            tv.setText(secs / 60 + " min");
    }

    protected void showLT24IntervalDialog(final int pos, final String key, int curVal) {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_dialog_seekbar, null);
        final TextView tv = (TextView) ll.findViewById(R.id.tvCustomDialogSeekBar);
        final SeekBar sb = (SeekBar) ll.findViewById(R.id.sbCustomDialogSeekBar);
        sb.setMax(tracking_interval_items.length - 1);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int secs = tracking_interval_items[progress];
                setProgressText(tv, secs);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Stored intervals are in milliseconds, so 120000 becomes 120 and matches index 5 ("2
        // min"). A value not in the list falls back to index 1, which is 10 s.
        int selected = readSettingInt(this, key, curVal) / 1000;

        int item = 1;
        for (int i = 0; i < tracking_interval_items.length; i++) {
            if (tracking_interval_items[i] == selected) {
                item = i;
                break;
            }
        }
        setProgressText(tv, tracking_interval_items[item]);
        sb.setProgress(item);


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.TrackingInterval));
        alert.setView(ll);

        alert.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                int progress = sb.getProgress();
                int val = tracking_interval_items[progress];
                String text = secsToString(val);

                // Converts back to milliseconds. Every choice of 60 s or more is a whole number of
                // minutes, so 300 gives 5 * 60000 = 300000, the same as val * 1000.
                if (val < 60)
                    val *= 1000;
                else
                    val = (val / 60) * 60000;

                writeSetting(Settings_Base.this, key, val);
                // Updates the clicked row and redraws the list, so the new value shows without
                // reloading the settings.
                items.get(pos).detail = text;

                adapter.notifyDataSetChanged();
            }
        });

        alert.create().show();
    }

    /**
     * Uses the same format as the seek bar label: 30 gives "30 s" and 120 gives "2 min", with
     * leftover seconds dropped.
     */
    protected String secsToString(int val) {
        String text;
        if (val < 60)
            text = val + " s";
        else
            text = (val / 60) + " min";

        return text;
    }
}
