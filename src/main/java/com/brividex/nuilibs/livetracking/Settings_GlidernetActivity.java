/*
 * Settings screen for the Glidernet tracking interval. loadSettings builds a heading, the interval
 * row with the stored value, and a warning separator. Clicking the enabled interval row opens the
 * inherited interval dialog, which saves the choice and refreshes that row.
 */
package com.brividex.nuilibs.livetracking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brividex.nuilibs.R;

import java.util.ArrayList;

public class Settings_GlidernetActivity extends Settings_Base {

    //Keys
    public static final String KEY_GLIDERNET_INTERVAL = "key_glidernet_interval";
    //Settings
    public static int DEFAULT_SETTING_GLIDERNET_INTERVAL = 5000 * 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lvLT.setOnItemClickListener(oicl);
        loadSettings();
    }

    /**
     * Only enabled setting rows react. The type is checked first, so a separator's null key is
     * never compared.
     */
    AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            LTItem item = items.get(pos);

            if (item.type == LTItem.TYPE_ITEM && item.enabled) {

                if (item.key.compareTo(KEY_GLIDERNET_INTERVAL) == 0)
                    showLT24IntervalDialog(pos, KEY_GLIDERNET_INTERVAL, DEFAULT_SETTING_GLIDERNET_INTERVAL);
            }
        }

    };

    private void loadSettings() {
        // With no stored value the default 10000 ms shows as "10 s", the second choice in the
        // picker.
        String sTrackingInterval = secsToString(readSettingInt(this, KEY_GLIDERNET_INTERVAL, DEFAULT_SETTING_GLIDERNET_INTERVAL) / 1000);

        items = new ArrayList<LTItem>();
        items.add(new LTItem("Glidernet"));
        items.add(new LTItem(getString(R.string.TrackingInterval), sTrackingInterval, true, KEY_GLIDERNET_INTERVAL));
        items.add(new LTItem(getString(R.string.Warning).toUpperCase() + ":\n" + getString(R.string.LiveTrackingWarning)));

        adapter = new LTAdapter(this, R.layout.settings_livetracking_list_item, items);
        lvLT.setAdapter(adapter);
    }
}
