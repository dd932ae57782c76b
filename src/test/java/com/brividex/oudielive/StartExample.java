package com.brividex.oudielive;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.cloudConstants;
import com.brividex.cloud.eOudieType;
import com.brividex.hosts.Instrument;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * The app's start, as a user runs it (README: mvn test -Dtest=StartExample): the launcher opens
 * the main screen, which starts and binds the Bluetooth service; a stand-in instrument connects,
 * is paired and gets the date and time; the main screen is printed and saved as
 * target/main-screen.png. Not run by a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	static void clearEndedAnimations(View v) {
		if (v.getAnimation() != null && v.getAnimation().hasEnded())
			v.clearAnimation();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				clearEndedAnimations(((ViewGroup) v).getChildAt(i));
	}

	@Test
	public void start() throws Exception {
		MainActivity main = Phone.openMainScreen().get();
		main.onBackPressed(); // closes the first-run tutorial
		Phone.waitFor(3000, BTProxyService::isServerStarted);

		// An instrument the phone does not know yet connects and asks for the date and time; the
		// user answers the pair question with Yes.
		Instrument oudie = new Instrument("OU123456", "My Oudie", eOudieType.eot_OUDIE_4_FULL, "6.40", "00:11:22:33:44:55");
		oudie.connect(5000);
		oudie.send(cloudConstants.RPC_METHOD_NAME_GETDATETIME, null);
		Phone.waitFor(10000, () -> MainActivity.dialogPair != null && MainActivity.dialogPair.isShowing());
		System.out.println("Pair question: " + shadowOf(MainActivity.dialogPair).getMessage().toString().replace('\n', ' '));
		MainActivity.dialogPair.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Date[] date = new Date[1];
		COudieRpc.DecodeDATETIME(oudie.receive(10000), date);
		System.out.println("Instrument got the date and time: " + date[0]);
		Phone.waitFor(1000, null);

		System.out.println("Status: " + ((TextView) main.findViewById(R.id.tvMainStatus)).getText());
		ListView devices = main.findViewById(R.id.lvConnectedDevices);
		ListAdapter adapter = devices.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, devices);
			if (row.findViewById(R.id.llConnectedDevicesNoDevices).getVisibility() == View.VISIBLE)
				System.out.println("Device: (no devices connected)");
			else if (row.findViewById(R.id.llConnectedDevicesDevice).getVisibility() == View.VISIBLE)
				System.out.println("Device: " + ((TextView) row.findViewById(R.id.tvConnectedDevicesListName)).getText()
						+ " " + ((TextView) row.findViewById(R.id.tvConnectedDevicesListDetail)).getText());
		}
		ImageView icon = main.findViewById(R.id.ivMainIcon);
		System.out.println("Icon: " + icon.getTag());

		View root = main.getWindow().getDecorView();
		clearEndedAnimations(root); // Robolectric keeps drawing a finished fade-in at its start
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());

	}
}
