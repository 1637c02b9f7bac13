// Stand-in for an Android device's launcher: Robolectric hosts the app on the JVM. Starts the
// stand-in data service on 127.0.0.1, points the app at it (dataservice.url), creates the manifest's
// launcher activity from its launcher intent, runs it to resumed and prints what its screen shows.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dataservice.DataService;

public class RunApp {

    public static void main(String[] args) throws Exception {
        DataService service = new DataService(0);
        System.setProperty("dataservice.url", service.url());
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        service.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Creates the manifest's launcher activity from its launcher intent and runs it to resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** JUnit is only the way in to Robolectric's sandbox here: nothing is tapped or checked. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launcher {
        @Test
        public void start() throws Exception {
            Activity activity = launch();
            System.out.println(activity.getClass().getSimpleName() + ", resumed:");
            print(activity.findViewById(android.R.id.content), "");
        }

        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String line = indent + view.getClass().getSimpleName();
            if (view.getId() != View.NO_ID) {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            if (view.getContentDescription() != null) {
                line += " (" + view.getContentDescription() + ")";
            }
            if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line += " hint \"" + ((EditText) view).getHint() + "\"";
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
