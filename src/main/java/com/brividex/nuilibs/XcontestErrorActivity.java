/*
 * Shows the controls from the static controls field as a list in which each control is a header
 * row followed by its option rows, and lets the user pick options or type text before returning
 * the choices. loadControls flattens the controls so that every row's controlIndex is the list
 * position of its header row. The click handler, clearSelection and onXccontestDone all rely on
 * each header's options sitting right after it. The adapter is kept in a static field so the row
 * listeners can reach it. Done writes the choices into ShareActivity.callBackAttributes and
 * finishes with RESULT_OK, while cancel and back empty that list instead.
 */
package com.brividex.nuilibs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brividex.cloud.CExControl;
import com.brividex.cloud.CExControls;
import com.brividex.cloud.CExHashList;

import java.util.ArrayList;

public class XcontestErrorActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * One row's data. controlIndex is the list position of the header row the entry belongs to,
	 * and for a header it is the header's own position. selected and value hold the user's choice,
	 * and alert marks a header to draw in red.
	 */
	class XcErrOption  {
		int controlIndex;
		String key;
		String value;
		boolean selected;
        boolean alert;
        CExControl.cType controlType;
	}
	/**
	 * Adds the row kind: a TYPE_CONTROL row is a header that carries its control, and a
	 * TYPE_OPTION row is one choice or text box under the header at controlIndex.
	 */
	class XcErrItem extends XcErrOption {
		public static final int TYPE_CONTROL = 1;
		public static final int TYPE_OPTION = 2;		
		int type;
		CExControl control;
	}
	/**
	 * Binds the flattened rows to one shared layout, showing either its separator part or its
	 * option part depending on the row type.
	 */
	public class XcErrAdapter extends ArrayAdapter<XcErrItem>{
		 
	    Context context; 
	    int layoutResourceId;    
	    ArrayList<XcErrItem> data = null;
	    
	    /**
	     * Stored as the row view's tag, so a recycled row skips the findViewById lookups.
	     */
	    class XcErrHolder{
	    	TextView tvOptionName;
	    	TextView tvSepName;
	    	CheckBox cbOption;
	    	RadioButton rbOption;
	    	EditText etOption;
	    	LinearLayout llOpt, llSep, llLine;
	    }
	 
	    public XcErrAdapter(Context context, int layoutResourceId, ArrayList<XcErrItem> data) {
	        super(context, layoutResourceId, data);
	        this.layoutResourceId = layoutResourceId;
	        this.context = context;
	        this.data = data;
	    }
	 
	    /**
	     * Only option rows react to taps; header rows are disabled, so the list sends no clicks
	     * for them.
	     */
	    public boolean isEnabled(int position) {
	    	return data.get(position).type == XcErrItem.TYPE_OPTION;
	    }
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        
	    	XcErrHolder holder = null;
	         
	        if (convertView == null) {
	            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
	            convertView = inflater.inflate(layoutResourceId, parent, false);
	            
	            holder = new XcErrHolder();
	            holder.llLine = (LinearLayout) convertView.findViewById(R.id.llXcontestErrLine);
	            holder.tvOptionName = (TextView)convertView.findViewById(R.id.tvXcontestErrOptionName);
	            holder.tvSepName = (TextView)convertView.findViewById(R.id.tvXcontestErrSeparatorName);
	            holder.llOpt = (LinearLayout) convertView.findViewById(R.id.llXcontestErrOption);
	            holder.llSep = (LinearLayout) convertView.findViewById(R.id.llXcontetsErrSeparator);
	            holder.cbOption = (CheckBox) convertView.findViewById(R.id.cbXcontestErrOption);
	            holder.rbOption = (RadioButton) convertView.findViewById(R.id.rbXcontestErrOption);
	            holder.etOption = (EditText) convertView.findViewById(R.id.etXcontestErrOption);
	            
	            convertView.setTag(holder);
	        }
	        else
	            holder = (XcErrHolder)convertView.getTag();
	        
	        XcErrItem item = data.get(position);
	        
	        // Every part is first reset, because a recycled view may still show the widgets of
	        // another row type; each branch below turns on only what it needs.
	        holder.llLine.setVisibility(View.VISIBLE);
	        holder.llOpt.setVisibility(View.GONE);
	        holder.llSep.setVisibility(View.GONE);
	        
	        holder.cbOption.setVisibility(View.GONE);
	        holder.rbOption.setVisibility(View.GONE);
	        holder.etOption.setVisibility(View.GONE);
	        
	        // Margins are in pixels; weight 1 lets the option name take the spare width of the
	        // row.
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        params.setMargins(10, 15, 10, 15);
	        params.weight = 1f;
	        params.gravity = Gravity.CENTER_VERTICAL;
	        holder.tvOptionName.setLayoutParams(params);
	        
	        if (item.type == XcErrItem.TYPE_CONTROL) {
	        	holder.llLine.setVisibility(View.GONE);
	        	holder.llSep.setVisibility(View.VISIBLE);
	        	CExControl c = item.control;
	        	// A control's error text, when it has one, replaces its label in the header.
	        	if (c.getErrors().length() > 0)
	        		holder.tvSepName.setText(c.getErrors());
	        	else
	        		holder.tvSepName.setText(c.getLabel());
                if (item.alert) {
                    holder.tvSepName.setTextColor(Color.RED);
                    // Only controls that have options get the please-select prefix; a text control
                    // in alert is just drawn red.
                    if (item.control.getOptions().GetSize() > 0)
                        holder.tvSepName.setText(getString(R.string.PleaseSelect) + " " + holder.tvSepName.getText().toString());
                }
                else
                    holder.tvSepName.setTextColor(Color.WHITE);
	        	
	        } else if (item.type == XcErrItem.TYPE_OPTION) {
	        	holder.llOpt.setVisibility(View.VISIBLE);
	        	holder.tvOptionName.setText(item.key);
                // The widget follows the control type: a radio button for the two single-choice
                // types, a checkbox for the multiple-choice type and a text box for the text type.
                if (item.controlType == CExControl.cType.TYPE_CHOOSE_ONE ||
                    item.controlType == CExControl.cType.TYPE_TEXT_CHOOSE_ONE) {
                    holder.rbOption.setVisibility(View.VISIBLE);
                    holder.rbOption.setChecked(item.selected);
                } else if (item.controlType == CExControl.cType.TYPE_CHOOSE_MORE) {
                    holder.cbOption.setVisibility(View.VISIBLE);
                    holder.cbOption.setChecked(item.selected);
                } else if (item.controlType == CExControl.cType.TYPE_TEXT) {
                    holder.etOption.setVisibility(View.VISIBLE);
                    // A text row puts the control's name before the box, so the name gets no extra
                    // weight and shrinks to its own width.
                    params.weight = 0f;
                    holder.tvOptionName.setLayoutParams(params);
                    // data.get(item.controlIndex) is the header row, so the label is the parent
                    // control's name.
                    holder.tvOptionName.setText(data.get(item.controlIndex).control.getName() + ": ");
                    // A recycled box still holds the text of the row it showed before; hiding it
                    // above stored that text if it had focus, so it now shows this row's value.
                    holder.etOption.setText(item.value);
                    // The listener is set again on each bind with this row's position, so a
                    // recycled box writes into the row it shows now. On any focus change the typed
                    // text becomes the row's value, and non-empty text marks the row selected.
                    holder.etOption.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            String value = ((EditText) v).getText().toString();
                            XcErrItem item = adapter.getItem(position);
                            item.value = value;
                            if (value.length() > 0) {
                                item.selected = true;
                            }
                        }
                    });
                }
	        }
	        
	        return convertView;
	    }
	}
	
	/**
	 * Must be set before this activity starts, because onCreate reads it once through
	 * loadControls; if it is null, an error dialog appears over an empty list.
	 */
	public static CExControls controls;
	/**
	 * Static so the listeners can reach the rows; each loadControls call replaces it with an
	 * adapter over a fresh list.
	 */
	public static XcErrAdapter adapter;
	
	ListView lvControls;
	View footer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xcontest_error);
		
	    lvControls = (ListView)findViewById(R.id.lvXcontestError);
		LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = li.inflate(R.layout.xcontest_error_footer, null, false);
		// The footer takes position getCount() in the list, just past the last adapter row.
		lvControls.addFooterView(footer);
		lvControls.setOnItemClickListener(iocl);
		
		loadControls();
	}

	/**
	 * Handles taps on option rows. For the single-choice types a tap clears the sibling rows,
	 * selects this row and clears the header's alert. For the multiple-choice type it toggles this
	 * row. Text rows are not changed here.
	 */
	AdapterView.OnItemClickListener iocl = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int idx, long id) {
			// Taps on the footer, at position getCount(), fall outside this check.
			if (idx < adapter.getCount()) {
				XcErrItem item = adapter.getItem(idx);
                if (item.type == XcErrItem.TYPE_OPTION) {
                    if (item.controlType == CExControl.cType.TYPE_CHOOSE_ONE ||
                        item.controlType == CExControl.cType.TYPE_TEXT_CHOOSE_ONE) {
                        // Clear all other
                        clearSelection(item.controlIndex);
                        item.selected = true;

                        // item.controlIndex is the header's position, so the redraw below turns
                        // the header from red back to white.
                        adapter.getItem(item.controlIndex).alert = false;
                        adapter.notifyDataSetChanged();
                    } else if (item.controlType == CExControl.cType.TYPE_CHOOSE_MORE) {
                        item.selected = !item.selected;
                        adapter.notifyDataSetChanged();
                    }
                }
			}
		}
	};
	
	/**
	 * Builds the flat row list. Example: control A with two options and control B with one give
	 * rows A(0), a1(1), a2(2), B(3), b1(4), where a1 and a2 point at 0 and b1 points at 3.
	 */
	private void loadControls() {
		ArrayList<XcErrItem> dataList = new ArrayList<>();
		int selections;
		
		if (controls != null) {
			for (int l1=0;l1<controls.GetSize(); l1++) {
				XcErrItem item1 = new XcErrItem();
				item1.control = controls.GetControl(l1);
				item1.type = XcErrItem.TYPE_CONTROL;
				// A header's controlIndex is its own position, so in the Done walk the next header
				// never matches the previous header's index.
				item1.controlIndex = dataList.size();
				dataList.add(item1);
				int parent_index = dataList.size() - 1;
				
				CExHashList currentOptions = item1.control.getOptions();
				selections = 0;
				for (int l2=0; l2<currentOptions.GetSize(); l2++) {
					XcErrItem item2 = new XcErrItem();
					item2.type = XcErrItem.TYPE_OPTION;
					item2.controlIndex = parent_index;
					item2.key = currentOptions.GetKey(l2);
					item2.value = currentOptions.GetValue(l2);
					item2.selected = currentOptions.GetSelected(l2);
					item2.controlType = item1.control.getType();
					if (item2.selected) selections++;
					dataList.add(item2);
				}

                // A control with no preselected option starts in alert.
                item1.alert = selections == 0;

                // If empty text
                if (selections == 0 && currentOptions.GetSize() == 0 && item1.control.getType() == CExControl.cType.TYPE_TEXT) {
                    // A text control without options still needs one row to hold what is typed;
                    // that row starts unselected with a null value.
                    XcErrItem item2 = new XcErrItem();
                    item2.type = XcErrItem.TYPE_OPTION;
                    item2.controlIndex = parent_index;
                    item2.selected = false;
                    item2.controlType = item1.control.getType();

                    dataList.add(item2);
                }
			}
		} else {
			Functions.showErrorDialog(this, "Unknown error, please try again.");
		}

		// The adapter is set even when controls is null, which leaves an empty list behind the
		// error dialog.
		adapter = new XcErrAdapter(this, R.layout.xcontest_error_item, dataList);
		lvControls.setAdapter(adapter);
	}

	/**
	 * Unselects the options of the header at controlIndex by walking forward from the next row
	 * until the first row that belongs to another header.
	 */
	private void clearSelection(int controlIndex) {
		int index = controlIndex+1;
		while (index < adapter.getCount()) {
			XcErrItem item = adapter.getItem(index);
			if (item.controlIndex == controlIndex)
				item.selected = false;
			else 
				break;
			index++;
		}
	}	
	
	@Override
	public void onBackPressed() {
		// Back empties the shared attribute list before the default back handling runs.
		ShareActivity.callBackAttributes.RemoveAll();
		super.onBackPressed();
	}
	
	/**
	 * Cancel empties the shared attribute list and reports RESULT_CANCELED.
	 */
	public void onXccontestCancel(View view) {
		ShareActivity.callBackAttributes.RemoveAll();
		setResult(RESULT_CANCELED);
		finish();
	}
	
	/**
	 * Rebuilds ShareActivity.callBackAttributes from the rows, one header at a time. A
	 * multiple-choice control adds one entry whose selected values are joined as [v1,v2]. Any
	 * other control adds one entry for each selected row, holding its plain value. A control with
	 * nothing selected adds nothing.
	 */
	public void onXccontestDone(View view) {
		// A text box that still has focus stores what was typed only when it loses the focus.
		lvControls.clearFocus();

		ShareActivity.callBackAttributes.RemoveAll();
		
		for (int l1=0; l1<adapter.getCount(); l1++) {
			XcErrItem item1 = adapter.getItem(l1);
			// A header in the last row has no option rows to read.
			if (item1.type == XcErrItem.TYPE_CONTROL && l1+1 < adapter.getCount()) {
				String ctlNameId = item1.control.getNameId();
				XcErrItem item2 = adapter.getItem(l1+1);
				String value = "[";
				int l2 = l1+1;
				// Example: a header at 0 with options at 1 and 2 and the next header at 3. Rows 1
				// and 2 match; row 3 does not, so the walk breaks with l2 = 3. l1 then becomes 2,
				// and the outer l1++ lands on the header at 3.
				while (item2.controlIndex ==  l1) {
					item2 = adapter.getItem(l2);
					if (item2.controlIndex == l1) {
                        if (item1.control.getType() == CExControl.cType.TYPE_CHOOSE_MORE) {
                            if (item2.selected) {
                                // value starts as a single bracket, so a length over 1 means a
                                // value is already in and a comma goes first.
                                if (value.length() > 1)
                                    value += ",";
                                value += item2.value;
                            }
                        }
                        else {
                            if (item2.selected) {
                                ShareActivity.callBackAttributes.Add(ctlNameId, item2.value);
                            }
                        }
					} else
						break;
					// At the last row the walk stops without stepping past the end. l1 then
					// becomes the index before it, and the outer step lands on that last option
					// row, which is skipped because it is not a header.
					if (l2 >= adapter.getCount()-1)
						break;
					l2++;
				}
				// Only a multiple-choice control gets here with values; picks a and b give [a,b].
				if (value.length() > 1) {
					value += "]";
					ShareActivity.callBackAttributes.Add(ctlNameId, value);
				}
				l1 = l2-1;
			}
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	protected void onStart() {
    	// Shows the up arrow in the action bar; onOptionsItemSelected sends its tap through
    	// onBackPressed, so the attributes are cleared there too.
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
