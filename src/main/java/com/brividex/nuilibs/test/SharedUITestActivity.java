/*
 * Test screen with a single button that opens the share platform chooser activity.
 */
package com.brividex.nuilibs.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brividex.nuilibs.R;
import com.brividex.nuilibs.ShareChoosePlatformActivity;

public class SharedUITestActivity extends Activity {

	Button btnTest1;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharedui_test);

		btnTest1 = (Button) findViewById(R.id.btnSharedUITestTryOpen);
		btnTest1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The intent only names the target class, so it can be built from the application
				// context; it is started from this activity.
				startActivity(new Intent(getApplicationContext(),
						ShareChoosePlatformActivity.class));
			}
		});
	}
}
