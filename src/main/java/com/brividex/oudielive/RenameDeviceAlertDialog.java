/*
 * Builds a rename dialog for one device. When it is shown, the field gets the current name and the
 * keyboard is forced up. OK saves a new record under the same serial with the typed name and the
 * stored type and software version, then persists it and refreshes names through BTProxyService.
 * Either button hides the keyboard, reports through onRenameFinished and dismisses. Subclasses
 * supply onRenameFinished, and callers then call show.
 */
package com.brividex.oudielive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.COudieRpc;

public abstract class RenameDeviceAlertDialog {
    AlertDialog dialog;

    public RenameDeviceAlertDialog(final Activity activity, String deviceName, String deviceSerial) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setTitle(R.string.Rename);
        //inflate
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.device_rename, null));


        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                boolean assigned = false;
                EditText editText = ((AlertDialog) dialog).findViewById(R.id.etDeviceRenameDialog);
                // Only the serial is checked, so an empty entry is saved as an empty name.
                if(editText != null && deviceSerial != null && deviceSerial.length() > 0) {
                    // The stored record only supplies the type and software version carried into
                    // the replacement.
                    CJOudieDevice oudieDevice = COudieRpc.GetDevice(deviceSerial);
                    CJOudieDevice jOudieDevice = new CJOudieDevice();
                    jOudieDevice.setName(editText.getText().toString());
                    jOudieDevice.setSerial(deviceSerial);
                    jOudieDevice.setType(oudieDevice.getType());
                    jOudieDevice.setSWVersion(oudieDevice.getSWVersion());
                    COudieRpc.AddDevice(jOudieDevice);
                    COudieRpc.Save();
                    BTProxyService.updateAllNames();
                    assigned = true;
                } else
                    Toast.makeText(activity, "Error renaming device", Toast.LENGTH_LONG).show();
                // Hides the keyboard that onShow forced up, whether or not the rename succeeded.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                onRenameFinished(assigned);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                onRenameFinished(false);
                dialog.dismiss();
            }
        });

        dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Filling the field at show time resets any earlier edit each time the dialog
                // appears.
                EditText editText = ((AlertDialog) dialog).findViewById(R.id.etDeviceRenameDialog);
                editText.setText(deviceName);
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    public void show() {
        if(dialog != null)
            dialog.show();
    };

    /**
     * Called once per button press, with true only when the rename was saved.
     */
    public abstract void onRenameFinished(boolean success);
}
