package com.brividex.oudielive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as a user runs it (README: mvn test -Dtest=StartExample): the launcher opens
 * the main screen, which starts and binds the Bluetooth service; the main screen is printed and
 * saved as target/main-screen.png. Not run by a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity main = Phone.openMainScreen().get();
		main.onBackPressed(); // closes the first-run tutorial
		Phone.waitFor(3000, BTProxyService::isServerStarted);

		System.out.println("Status: " + ((TextView) main.findViewById(R.id.tvMainStatus)).getText());
		ListView devices = main.findViewById(R.id.lvConnectedDevices);
		ListAdapter adapter = devices.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, devices);
			if (row.findViewById(R.id.llConnectedDevicesNoDevices).getVisibility() == View.VISIBLE)
				System.out.println("Device: (no devices connected)");
			else
				System.out.println("Device: " + ((TextView) row.findViewById(R.id.tvConnectedDevicesListName)).getText()
						+ " " + ((TextView) row.findViewById(R.id.tvConnectedDevicesListDetail)).getText());
		}
		ImageView icon = main.findViewById(R.id.ivMainIcon);
		System.out.println("Icon: " + icon.getTag());

		View root = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
