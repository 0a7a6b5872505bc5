/*
 * Drives the SDK from the command line inside Robolectric: it copies an optional feed folder into
 * app storage, runs a semicolon-separated list of commands through HomeBaseStarter and prints each
 * result. If the commands started an activity, it builds that activity, prints its visible texts
 * and saves a screenshot.
 */
package com.aldenor.example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenor.lockScreen.HomeBaseStarter;
import com.aldenor.shell.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the shell app, which is not part of this repo: copies a stored feed in, runs the commands
 * of -Dshell.commands through HomeBaseStarter and shows the lock screen when one was started.
 * Run it as README says; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellExample {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String feed = System.getProperty("shell.feed");
		if (feed != null) {
			// readJson looks under filesDir/homebase, so the feed folder must hold feed.json and
			// articles/<id>.json.
			copy(new File(feed), new File(app.getFilesDir(), "homebase"));
		}
		// -Dshell.commands="Enable;InvokeLockScreen" runs two commands; spaces around each command
		// are trimmed.
		for (String command : System.getProperty("shell.commands", "").split(";")) {
			String[] words = command.trim().split(" +");
			Object[] args = new Object[words.length - 1];
			for (int i = 0; i < args.length; i++) {
				String word = words[i + 1];
				// A word becomes an Integer when it is all digits with an optional minus, a
				// Boolean when it is true or false, and stays a string otherwise, so "5" gives 5.
				args[i] = word.matches("-?\\d+") ? (Object) Integer.valueOf(word)
						: word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : word;
			}
			Object result;
			// A capitalised first word is an SDKCommand field name looked up by reflection, so
			// "Enable" becomes 1; any other first word goes to the name-based overload with the
			// argument array.
			if (Character.isUpperCase(words[0].charAt(0))) {
				Map<Integer, Object> map = new HashMap<>();
				for (int i = 0; i < args.length; i++) {
					map.put(i, args[i]);
				}
				int number = Constants.SDKCommand.class.getField(words[0]).getInt(null);
				// Two or more arguments go as a map from index to value, one goes bare and none
				// goes as null: "SetExternalEulaAnswer true" passes command 6 with Boolean.TRUE.
				result = HomeBaseStarter.execute(app, number, args.length > 1 ? map : args.length == 1 ? args[0] : null);
			} else {
				result = HomeBaseStarter.execute(app, words[0], args);
			}
			System.out.println("> " + command.trim() + " -> " + result);
		}
		// Only the first activity started by the commands is shown; without one the run ends here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return;
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and attaches its window, so
		// the decor view has a size to draw at.
		View screen = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
		System.out.println("Lock screen " + intent.getComponent().getShortClassName() + " shows:");
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/lockscreen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/lockscreen.png");
	}

	private static void copy(File from, File to) throws Exception {
		to.mkdirs();
		for (File file : from.listFiles()) {
			if (file.isDirectory()) {
				copy(file, new File(to, file.getName()));
			} else {
				Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static void printTexts(View view) {
		// Texts off screen, such as those on pages beside the current one, have no visible rect
		// and are skipped.
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
