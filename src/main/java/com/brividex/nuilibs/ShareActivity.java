/*
 * Uploads one flight log to the cloud platform named by a static share config, which the caller
 * must set along with the flight path before starting this activity. onCreate reads the config's
 * plugin id and shapes the form to match. It fills the spinners from CEHLConsts tables and
 * preselects the values stored in the config's hlData. The share button checks the required fields
 * and starts the AsyncTask for that plugin, which uploads through CExchange off the UI thread and
 * rewrites hlData with the chosen values. On success, SetCredentials writes the typed username and
 * password back through CloudHandler; XContest may first round-trip through XcontestErrorActivity
 * and resubmit.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.cloud.CEHLConsts;
import com.brividex.cloud.CExControl;
import com.brividex.cloud.CExControls;
import com.brividex.cloud.CExHashList;
import com.brividex.cloud.CExchange;
import com.brividex.cloud.CHashList;
import com.brividex.cloud.CJShareConfig;
import com.brividex.cloud.CStreamFile;
import com.brividex.cloud.cloud;
import com.brividex.cloud.cloudConstants;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    /**
     * Shared between the launching screen, the UI thread and the background tasks. The upload
     * tasks clear and refill its hlData, and SetCredentials overwrites its username and password
     * before passing it to UpdateShareConfig.
     */
    public static CJShareConfig selected_config;
    /**
     * onCreate shows only the file name part. After each upload, delete() is called on the
     * CStreamFile opened over this path.
     */
    public static String flight_path;
    /**
     * Key/value pairs copied into the XContest request only when ShareToXContest runs with false,
     * which happens after XcontestErrorActivity returns RESULT_OK. This class only reads it.
     */
    public static CExHashList callBackAttributes = new CExHashList();

    /**
     * Request code that onActivityResult matches to resubmit the XContest upload.
     */
    public static final int ACT_REQ_FIX_XCONTEST_ERRORS = 0x11;

    /**
     * Lookup table behind the main spinner. Its kind depends on the plugin and is set in onCreate;
     * the spinner shows the keys, and the tasks map the selected key back to its value with
     * GetValue.
     */
    CEHLConsts constGtype = new CEHLConsts();
    /**
     * The certification, start and brand tables are initialised and used only for the DHVXC
     * plugin.
     */
    CEHLConsts constCert = new CEHLConsts();
    CEHLConsts constStart = new CEHLConsts();
    CEHLConsts constBrand = new CEHLConsts();

    EditText etMail;
    EditText etPass;
    Spinner spnGType;
    EditText etGlider;
    EditText etComment;
    Button btnShare;
    TextView tvTitle;
    TextView tvFlight;
    TextView tvMailUsername, tvGtypeClass, tvGNameGlider;
    TextView tvPass;
    TextView tvFlightValue;
    TextView tvComment;
    Spinner spnDhvCert, spnDhvStart, spnDhvBrand;
    LinearLayout llDhvCert, llDhvStart, llDhvBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        etMail = (EditText) findViewById(R.id.etShareXCGMail);
        etPass = (EditText) findViewById(R.id.etShareXCGpass);
        spnGType = (Spinner) findViewById(R.id.spnShareXCGgliderType);
        etGlider = (EditText) findViewById(R.id.etShareXCGGlider);
        btnShare = (Button) findViewById(R.id.btnShareToXCGlobe);
        btnShare.setOnClickListener(onShareListener);
        tvTitle = (TextView) findViewById(R.id.tvShareTitle);
        tvFlight = (TextView) findViewById(R.id.tvShareXCGFlight);
        etComment = (EditText) findViewById(R.id.etShareXCGComment);

        tvMailUsername = (TextView) findViewById(R.id.tvShareXCGMailUsername);
        tvGtypeClass = (TextView) findViewById(R.id.tvShareXCGGliderTypeClass);
        tvGNameGlider = (TextView) findViewById(R.id.tvShareXCGGliderName);
        tvPass = (TextView)findViewById(R.id.tvShareXCGPass);
        tvFlightValue = (TextView)findViewById(R.id.tvShareXCGFlightValue);
        tvComment = (TextView)findViewById(R.id.tvShareXCComment);
        spnDhvCert = (Spinner)findViewById(R.id.spnShareDHVCert);
        spnDhvStart = (Spinner)findViewById(R.id.spnShareDHVStart);
        spnDhvBrand = (Spinner)findViewById(R.id.spnShareDHVBrand);

        llDhvCert = (LinearLayout) findViewById(R.id.llShareDHVCert);
        llDhvStart = (LinearLayout) findViewById(R.id.llShareDHVStart);
        llDhvBrand = (LinearLayout) findViewById(R.id.llShareDHVBrand);

        // The three DHVXC rows start hidden; only the DHVXC branch below shows them again.
        llDhvCert.setVisibility(View.GONE);
        llDhvStart.setVisibility(View.GONE);
        llDhvBrand.setVisibility(View.GONE);
        // Without a config nothing below can run, so the activity closes, and the return keeps the
        // rest of onCreate from dereferencing null.
        if (selected_config == null){
            Toast.makeText(this,"Error: No shared config, please try again.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setTitle(getString(R.string.UploadTo) + "...");

        tvTitle.setText(selected_config.getName());
        tvFlightValue.setText(new File(flight_path).getName());

        String plugin = selected_config.getPlugin();
        CHashList hlData = selected_config.getHlData();

        ArrayAdapter<String> gtypeAdapter = null;
        int gtypeIndex = 0;
        // Plugin ids are compared case-insensitively. Each supported branch prefills credentials,
        // initialises the table, builds the spinner items from its keys, and finds the position of
        // the value saved from the last upload.
        if(plugin.equalsIgnoreCase(cloud.getID_XCGLOBE())) {
            getCredentials();
            constGtype.Init(CEHLConsts.kind.e_XCGLOBE_GliderType);
            String[] gtypes = Functions.cStringListToStringArray(constGtype.GetAllKeys());
            gtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gtypes);

            String narrativeType = hlData.GetValue(cloud.getXCGLOBE_GLIDER_TYPE());
            String[] type = new String[1];
            // Only the returned int is used, as the spinner position, so it must index into the
            // same order that GetAllKeys produced; the one-element array is passed as an
            // out-parameter and not read afterwards.
            gtypeIndex = constGtype.GetKeyFromValue(narrativeType, type);

            String gliderName = hlData.GetValue(cloud.getXCGLOBE_GLIDER());
            etGlider.setText(gliderName);
        } else if(plugin.equalsIgnoreCase(cloud.getID_XCONTEST())){
            tvMailUsername.setText(getString(R.string.Username));
            tvGtypeClass.setText(getString(R.string.FAIClass));
            tvGNameGlider.setText(getString(R.string.GliderName));

            getCredentials();
            constGtype.Init(CEHLConsts.kind.e_XCONTEST_FaiClass);
            String[] gtypes = Functions.cStringListToStringArray(constGtype.GetAllKeys());
            gtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gtypes);

            String gtype = hlData.GetValue(cloud.getXCONTEST_FAI_CLASS());
            String[] iClass = new String[1];
            gtypeIndex = constGtype.GetKeyFromValue(gtype, iClass);

            String gliderName = hlData.GetValue(cloud.getXCONTEST_GLIDER_NAME());
            etGlider.setText(gliderName);
        } else if (plugin.equalsIgnoreCase(cloud.getID_OLC())){
            tvMailUsername.setText(getString(R.string.Username));
            tvGtypeClass.setText(getString(R.string.GliderType));
            tvGNameGlider.setVisibility(View.GONE);
            tvPass.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            etGlider.setVisibility(View.GONE);
            etPass.setVisibility(View.GONE);
            etComment.setVisibility(View.GONE);

            getCredentials();
            constGtype.Init(CEHLConsts.kind.e_OLC_GliderType);
            String[] gtypes = Functions.cStringListToStringArray(constGtype.GetAllKeys());
            gtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gtypes);

            String gtype = hlData.GetValue(cloud.getOLC_GLIDER_TYPE());
            String[] iClass = new String[1];
            gtypeIndex = constGtype.GetKeyFromValue(gtype, iClass);
        }  else if (plugin.equalsIgnoreCase(cloud.getID_DHVXC())){
            tvMailUsername.setText(getString(R.string.Username));
            tvGtypeClass.setText(getString(R.string.Class));

            llDhvCert.setVisibility(View.VISIBLE);
            llDhvStart.setVisibility(View.VISIBLE);
            llDhvBrand.setVisibility(View.VISIBLE);

            getCredentials();
            constGtype.Init(CEHLConsts.kind.e_DHVXC_Klasse);
            String[] gtypes = Functions.cStringListToStringArray(constGtype.GetAllKeys());
            gtypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gtypes);

            constCert.Init(CEHLConsts.kind.e_DHVXC_GliderCertCategory);
            String[] gCertCat = Functions.cStringListToStringArray(constCert.GetAllKeys());
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gCertCat);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDhvCert.setAdapter(adapter);

            constStart.Init(CEHLConsts.kind.e_DHVXC_StartType);
            String[] Start = Functions.cStringListToStringArray(constStart.GetAllKeys());
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Start);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDhvStart.setAdapter(adapter);

            constBrand.Init(CEHLConsts.kind.e_DHVXC_GliderBrandID);
            String[] GBrandID = Functions.cStringListToStringArray(constBrand.GetAllKeys());
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, GBrandID);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnDhvBrand.setAdapter(adapter);

            String gtype = hlData.GetValue(cloud.getDHVXC_CLASS());
            String[] iClass = new String[1];
            gtypeIndex = constGtype.GetKeyFromValue(gtype, iClass);

            String cert = hlData.GetValue(cloud.getDHVXC_CERTIFICATION());
            String[] certif = new String[1];
            int certIndex = constCert.GetKeyFromValue(cert, certif);

            String start = hlData.GetValue(cloud.getDHVXC_START());
            String[] startif = new String[1];
            int startIndex = constStart.GetKeyFromValue(start, startif);

            String brand = hlData.GetValue(cloud.getDHVXC_BRAND());
            String[] brandif = new String[1];
            int brandIndex = constBrand.GetKeyFromValue(brand, brandif);


            String gliderName = hlData.GetValue(cloud.getDHVXC_GLIDER());
            etGlider.setText(gliderName);
            // The adapters were attached above, so these positions apply to spinners that already
            // hold their items.
            spnDhvCert.setSelection(certIndex);
            spnDhvStart.setSelection(startIndex);
            spnDhvBrand.setSelection(brandIndex);
        }else{
            tvTitle.setText(selected_config.getName() + " not implemented");
            etMail.setEnabled(false);
            etPass.setEnabled(false);
            btnShare.setEnabled(false);
            etGlider.setEnabled(false);
            spnGType.setEnabled(false);
            etComment.setEnabled(false);
        }

        // unsupported plugins have no glider type list
        if (gtypeAdapter != null) {
            gtypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnGType.setAdapter(gtypeAdapter);
            // gtypeIndex stays 0 unless a branch above looked up a saved value.
            spnGType.setSelection(gtypeIndex);
        }



    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int width = etMail.getWidth();
        spnGType.getLayoutParams().width = width;

        spnDhvCert.getLayoutParams().width = width;
        spnDhvStart.getLayoutParams().width = width;
        spnDhvBrand.getLayoutParams().width = width;
    }

    /**
     * Dispatches on the same plugin ids as onCreate. Only OLC skips the password check, and
     * XContest is started with true so the class and glider name come from the form.
     */
    View.OnClickListener onShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String plugin = selected_config.getPlugin();

            if(plugin.equalsIgnoreCase(cloud.getID_XCGLOBE())) {
                if (hasRequiredData(true)) {
                    //upload
                    new ShareToXCGlobe().execute();
                }
            } else if(plugin.equalsIgnoreCase(cloud.getID_XCONTEST())) {
                if (hasRequiredData(true)) {
                    //upload
                    new ShareToXContest().execute(true);
                }
            } else if(plugin.equalsIgnoreCase(cloud.getID_OLC())) {
                if (hasRequiredData(false)) {
                    //upload
                    new ShareToOLC().execute();
                }
            } else if(plugin.equalsIgnoreCase(cloud.getID_DHVXC())) {
                if (hasRequiredData(true)) {
                    //upload
                    new ShareToDHVXC().execute();
                }
            }  else {
                Toast.makeText(ShareActivity.this, "Not implemented!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Chooses the agent string from ShareChoosePlatformActivity.PROJECT: 1 and 2 pick the first
     * two strings, and any other value picks the last. It is added only to the XCGlobe request.
     */
    private String getAgent(){
        return (ShareChoosePlatformActivity.PROJECT == 1) ? "Recorder-iOS": (ShareChoosePlatformActivity.PROJECT == 2) ? "Seeyou-iOS": "Brividex-Android";
    }

    /**
     * Resets both labels to white, then marks each empty field red. An empty username always
     * fails, while an empty password fails only when require_pass is true. Example: username "a"
     * and empty password with require_pass false gives a red password label but returns true.
     * Whitespace-only text counts as filled.
     */
    public boolean hasRequiredData(boolean require_pass){

        tvMailUsername.setTextColor(Color.WHITE);
        tvPass.setTextColor(Color.WHITE);
        boolean result = true;
        if (etMail.getText().toString().length() <= 0){
            tvMailUsername.setTextColor(Color.RED);
            result = false;
        }
        boolean bPass = true;
        if (etPass.getText().toString().length() <= 0){
            tvPass.setTextColor(Color.RED);
            bPass = false;
        }
        if (require_pass)
            result = result && bPass;

        return result;
    }

    /**
     * Static and context-based, so it can be used outside this activity. "Yes" opens the link only
     * if some activity resolves the ACTION_VIEW intent; otherwise it shows a toast. "Later" just
     * closes the dialog.
     */
    public static void showOLCClaimDialog(final Context context, final String link){

        AlertDialog.Builder bldr = new AlertDialog.Builder(context);
        bldr.setTitle(context.getString(R.string.FlightUploaded));
        bldr.setMessage(context.getString(R.string.OpenBrowserOLC));
        bldr.setPositiveButton(context.getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                if (intent.resolveActivity(context.getPackageManager()) != null)
                    context.startActivity(intent);
                else
                    Toast.makeText(context, "App not available",Toast.LENGTH_LONG).show();


            }
        });
        bldr.setNegativeButton(context.getString(R.string.Later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        Dialog dlg = bldr.create();
        dlg.show();

    }

    /**
     * Maps an XCGlobe control code to the label to highlight after resetting all six to white.
     * Code 1 marks the credentials, 2 the glider name, 3 the type, 4 the flight label, and 5 or 6
     * the flight value; any other code, 0 included, leaves everything white.
     */
    private void paintTextViews(int errorCode){
        tvMailUsername.setTextColor(Color.WHITE);
        tvPass.setTextColor(Color.WHITE);
        tvGtypeClass.setTextColor(Color.WHITE);
        tvGNameGlider.setTextColor(Color.WHITE);
        tvFlight.setTextColor(Color.WHITE);
        tvFlightValue.setTextColor(Color.WHITE);

        switch (errorCode) {
            case 1:
                tvMailUsername.setTextColor(Color.RED);
                tvPass.setTextColor(Color.RED);
                break;
            case 2:
                tvGNameGlider.setTextColor(Color.RED);
                break;
            case 3:
                tvGtypeClass.setTextColor(Color.RED);
                break;
            case 4:
                tvFlight.setTextColor(Color.RED);
                break;
            case 5:
                tvFlightValue.setTextColor(Color.RED);
                break;
            case 6:
                tvFlightValue.setTextColor(Color.RED);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        // Enables the action bar's up arrow, which onOptionsItemSelected treats as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onStart();
    }

    /**
     * Copies the stored username and password into the fields only when the stored value is
     * non-empty and the field is still empty, so text already typed is never replaced. The
     * unsupported-plugin branch of onCreate does not call this.
     */
    public void getCredentials(){
        String username = selected_config.getUsername();
        String password = selected_config.getPassword();

        if (username != null && username.length() > 0 && etMail.getText().length() <= 0)
            etMail.setText(username);

        if (password != null && password.length() > 0 && etPass.getText().length() <= 0)
            etPass.setText(password);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like back; the superclass result is still returned.
        if (android.R.id.home == item.getItemId())
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the XContest error screen resubmits, and it passes false so the
        // attributes in callBackAttributes replace the class and glider name from the form. Any
        // other result code does nothing.
        if(requestCode == ACT_REQ_FIX_XCONTEST_ERRORS){
            if (resultCode == Activity.RESULT_OK)
                new ShareToXContest().execute(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns only the first control; onPostExecute uses its code to colour labels and its error
     * text to decide success.
     */
    class ShareToXCGlobe extends AsyncTask<Void, Void, CExControl> {

        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled by the user; onPostExecute dismisses it.
            pd = ProgressDialog.show(ShareActivity.this, "", ShareActivity.this.getString(R.string.Uploading) + "...", false, false);
            super.onPreExecute();
        }

        @Override
        protected CExControl doInBackground(Void... params) {
            CExControls controls = new CExControls();

            if (flight_path != null && flight_path.length() > 0) {
                String gType = spnGType.getSelectedItem().toString();
                // The spinner shows table keys, and GetValue turns the chosen key into the value
                // sent as gtype and saved in hlData.
                String gtypeVal = constGtype.GetValue(gType);
                String gliderName = etGlider.getText().toString();

                CHashList hlPairs = new CHashList();
                hlPairs.Add("username", etMail.getText().toString());
                hlPairs.Add("password", etPass.getText().toString());
                hlPairs.Add("gtype", gtypeVal);
                hlPairs.Add("glider", gliderName);
                hlPairs.Add("note", etComment.getText().toString());
                hlPairs.Add("agent", getAgent());

                // Clearing hlData drops the saved preselections of every other plugin. The config
                // then keeps only these two XCGlobe values, and SetCredentials later passes that
                // same object to UpdateShareConfig.
                selected_config.getHlData().RemoveAll();
                selected_config.getHlData().Add(cloud.getXCGLOBE_GLIDER_TYPE(), gtypeVal);
                selected_config.getHlData().Add(cloud.getXCGLOBE_GLIDER(), gliderName);



                CStreamFile file = new CStreamFile(flight_path, cloudConstants.NFF_READ);

                CExchange.UploadToXCGlobe(hlPairs, file, controls);
                file.delete();
            }

            return controls.GetControl(0);
        }

        @Override
        protected void onPostExecute(CExControl control) {
            super.onPostExecute(control);
            if(pd.isShowing()) pd.dismiss();
            paintTextViews(control.getCode());

            // Success is judged by an empty error string, not by the code. Credentials are saved
            // only on success.
            if (control.getErrors().length() == 0) {
                Toast.makeText(ShareActivity.this, ShareActivity.this.getString(R.string.FlightUploaded), Toast.LENGTH_SHORT).show();
                new SetCredentials().execute(etMail.getText().toString(), etPass.getText().toString());
            } else {
                AlertDialog.Builder bldr = new AlertDialog.Builder(ShareActivity.this);
                bldr.setMessage(getString(R.string.ErrorUploading) + "\n" + control.getErrors());
                bldr.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                Dialog dlg = bldr.create();
                dlg.show();

            }
        }
    }

    /**
     * The Boolean parameter picks the source of the class and glider name: the form when true,
     * callBackAttributes when false.
     */
    class ShareToXContest extends AsyncTask<Boolean, Void, CExControls>{

        ProgressDialog pd;

        String gliderClass, gliderName;
        boolean bRes;
        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(ShareActivity.this, "", ShareActivity.this.getString(R.string.Uploading)  + "...", false, false);
            // The spinner and the glider field are read here on the UI thread and kept in fields
            // for doInBackground.
            String gType = spnGType.getSelectedItem().toString();
            gliderClass = constGtype.GetValue(gType);
            tvMailUsername.setTextColor(Color.WHITE);
            tvPass.setTextColor(Color.WHITE);
            tvFlight.setTextColor(Color.WHITE);
            gliderName = etGlider.getText().toString();
            super.onPreExecute();

        }

        @Override
        protected CExControls doInBackground(Boolean... fromform) {

            CExControls result = new CExControls();
            // Reset on each run; it stays false when there is no flight path, and onPostExecute
            // then shows nothing.
            bRes = false;
            if (flight_path != null && flight_path.length() > 0) {

                CHashList hlPairs = new CHashList();
                // The tracklog entry carries the path string itself, while the file is also passed
                // separately as a CStreamFile.
                hlPairs.Add("flight[tracklog]",flight_path);
                hlPairs.Add("flight[is_active]","Y");
                hlPairs.Add("login[username]", etMail.getText().toString());
                hlPairs.Add("login[password]", etPass.getText().toString());
                hlPairs.Add("flight[comment]", etComment.getText().toString());

                if (fromform[0]) {
                    hlPairs.Add("flight[class]", gliderClass);
                    hlPairs.Add("flight[glider_name]", gliderName);
                } else {
                    for (int i = 0; i < callBackAttributes.GetSize(); i++) {
                        hlPairs.Add(callBackAttributes.GetKey(i), callBackAttributes.GetValue(i));
                    }
                }

                // hlData stores the form's class and glider name even on a resubmit that sent the
                // callback attributes instead.
                selected_config.getHlData().RemoveAll();
                selected_config.getHlData().Add(cloud.getXCONTEST_FAI_CLASS(), gliderClass);
                selected_config.getHlData().Add(cloud.getXCONTEST_GLIDER_NAME(), gliderName);

                CStreamFile file = new CStreamFile(flight_path, cloudConstants.NFF_READWRITE);

                bRes = CExchange.UploadToXContest(hlPairs, file, result);
                file.delete();
            }

            return result;
        }

        @Override
        protected void onPostExecute(CExControls controls) {
            super.onPostExecute(controls);

            // Any returned control is treated as a problem. A negative code highlights labels and
            // shows the errors: -2 marks the credentials and -9 the flight, while other negatives
            // only show the dialog. A code of zero or more hands the whole list to
            // XcontestErrorActivity and waits for its result.
            if (controls.GetSize() > 0) {
                CExControl control = controls.GetControl(0);

                if (control.getCode() < 0) {

                    switch (control.getCode()) {
                        case -2:
                            tvMailUsername.setTextColor(Color.RED);
                            tvPass.setTextColor(Color.RED);
                            break;
                        case -9:
                            tvFlight.setTextColor(Color.RED);
                            break;
                    }

                    Functions.showErrorDialog(ShareActivity.this, control.getErrors());

                } else {
                    XcontestErrorActivity.controls = controls;
                    Intent xctIntent = new Intent(ShareActivity.this, XcontestErrorActivity.class);
                    startActivityForResult(xctIntent, ACT_REQ_FIX_XCONTEST_ERRORS);
                }
            } else if(bRes){
                Functions.showErrorDialog(ShareActivity.this, getString(R.string.FlightUploaded));
                new SetCredentials().execute(etMail.getText().toString(), etPass.getText().toString());
            }

            // The progress dialog is dismissed last, after every branch.
            if(pd.isShowing()) pd.dismiss();
        }
    }

    /**
     * Unlike the other tasks, this one passes a null stream and sends file locations as
     * parameters: the zip and index.xml paths in the cache directory plus the flight path.
     */
    class ShareToOLC extends AsyncTask<Void, Void, Boolean>{

        ProgressDialog pd;
        String flightType;
        CExControls ctrls;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(ShareActivity.this, "", ShareActivity.this.getString(R.string.Uploading) + "...", false, false);
            String gType = spnGType.getSelectedItem().toString();
            // The OLC flight type is the table value for the selected key; it is reused for the
            // claim link and stored in hlData.
            flightType = constGtype.GetValue(gType);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ctrls = new CExControls();
            String path_out = ShareActivity.this.getCacheDir().getPath() + "/olc_zip_temp.zip";
            String path_igc = flight_path;
            String path_xml = ShareActivity.this.getCacheDir().getPath() + "/index.xml";
            String userAppSoftWare = Functions.getAppVersionName(ShareActivity.this);
            String formLogin = etMail.getText().toString();
            CHashList hlParams = new CHashList();
            hlParams.Add("zip_path", path_out);
            hlParams.Add("igc_path", path_igc);
            hlParams.Add("xml_path", path_xml);
            hlParams.Add("flight_type", flightType);
            hlParams.Add("upload_software_version", userAppSoftWare);
            hlParams.Add("form_login_pilot", formLogin);

            ShareActivity.selected_config.getHlData().RemoveAll();
            ShareActivity.selected_config.getHlData().Add(cloud.getOLC_GLIDER_TYPE(), flightType );

            return CExchange.UploadToOLC(hlParams, null, ctrls);
        }

        @Override
        protected void onPostExecute(Boolean bOk) {
            if(pd.isShowing()) pd.dismiss();
            if (bOk){
                // The claim link is built from the returned controls, the username and the flight
                // type, and is offered in a browser dialog.
                String link = Functions.getOlcClaimLink(ctrls, etMail.getText().toString(), flightType);
                showOLCClaimDialog(ShareActivity.this, link);

                // OLC has no password field, so an empty string is saved as the config's password.
                new SetCredentials().execute(etMail.getText().toString(), "");
            } else {
                // On failure the first control's error text is shown in a web alert view.
                String str_err = ctrls.GetControl(0).getErrors();
                Functions.showWebAlertView(ShareActivity.this, str_err);

            }


            super.onPostExecute(bOk);
        }
    }

    /**
     * Packs the outcome into a Result built from the upload flag, zeros and the first error text;
     * onPostExecute reads only its Result and Errors fields.
     */
    class ShareToDHVXC extends AsyncTask<Void, Void, com.brividex.nuilibs.Result>{

        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = ProgressDialog.show(ShareActivity.this, "", ShareActivity.this.getString(R.string.Uploading) + "...", false, false);
        }

        @Override
        protected com.brividex.nuilibs.Result doInBackground(Void... params) {

            CExControls result = new CExControls();

            CHashList hlPairs = new CHashList();
            hlPairs.Add("user",etMail.getText().toString());
            hlPairs.Add("pass",etPass.getText().toString());

            String gType = spnGType.getSelectedItem().toString();
            String gCert = spnDhvCert.getSelectedItem().toString();
            String gStart = spnDhvStart.getSelectedItem().toString();
            String gBrand = spnDhvBrand.getSelectedItem().toString();

            String gtypeVal = constGtype.GetValue(gType);
            String gCertVal = constCert.GetValue(gCert);
            String gStartVal = constStart.GetValue(gStart);
            String gBrandVal = constBrand.GetValue(gBrand);
            String gliderName = etGlider.getText().toString();

            hlPairs.Add("klasse", gtypeVal);
            hlPairs.Add("gliderCertCategory", gCertVal);
            hlPairs.Add("startType", gStartVal);
            hlPairs.Add("glider", gliderName);
            hlPairs.Add("gliderBrandID", gBrandVal);
            hlPairs.Add("comments", etComment.getText().toString());

            hlPairs.Add("file_path", flight_path);
            CStreamFile file = new CStreamFile(flight_path, cloudConstants.NFF_READWRITE);
            boolean bRes = CExchange.UploadToDHVXC(hlPairs, file, result);
            file.delete();

            // err stays empty when the upload returned no controls.
            String err = "";
            if (result.GetSize() > 0)
                err = result.GetControl(0).getErrors();

            // hlData is rewritten with all five DHVXC choices after the upload, whether or not it
            // succeeded.
            selected_config.getHlData().RemoveAll();
            selected_config.getHlData().Add(cloud.getDHVXC_CLASS(), gtypeVal);
            selected_config.getHlData().Add(cloud.getDHVXC_CERTIFICATION(), gCertVal);
            selected_config.getHlData().Add(cloud.getDHVXC_START(), gStartVal);
            selected_config.getHlData().Add(cloud.getDHVXC_BRAND(), gBrandVal);
            selected_config.getHlData().Add(cloud.getDHVXC_GLIDER(), gliderName);

            return new com.brividex.nuilibs.Result(bRes, 0L, err, 0L);

        }

        @Override
        protected void onPostExecute(com.brividex.nuilibs.Result res) {
            super.onPostExecute(res);
            if(pd.isShowing()) pd.dismiss();
            // There are three outcomes. A success that carries messages shows them in a web view,
            // a plain success shows a toast, and both save the credentials. A failure shows the
            // error text after the upload-error prefix. Example: a true result with errors "x"
            // opens the web view with "x".
            if (res.Errors.length() > 0 && res.Result) {
                Functions.showWebAlertView(ShareActivity.this, res.Errors);
                new SetCredentials().execute(etMail.getText().toString(), etPass.getText().toString());
            }
            else if (res.Result) {
                Toast.makeText(ShareActivity.this, ShareActivity.this.getString(R.string.FlightUploaded), Toast.LENGTH_SHORT).show();
                new SetCredentials().execute(etMail.getText().toString(), etPass.getText().toString());
            }
            else  {
                Functions.showErrorDialog(ShareActivity.this,
                        getString(R.string.ErrorUploading) + "\n" + res.Errors);
            }

        }
    }

    /**
     * Runs off the UI thread. params[0] is the username and params[1] the password. They are
     * written into the shared config, which is then passed to UpdateShareConfig; its result code
     * and error outputs are not read.
     */
    class SetCredentials extends AsyncTask<String, Void, Void>{

        @Override
        protected Void doInBackground(String... params) {

            ShareActivity.selected_config.setUsername(params[0]);
            ShareActivity.selected_config.setPassword(params[1]);

            int[] res = new int[1];
            String[] err = new String[1];
            CloudHandler._cloud.UpdateShareConfig(ShareActivity.selected_config, res, err);
            return null;
        }
    }
}
