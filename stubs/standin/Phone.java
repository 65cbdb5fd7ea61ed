// Stand-in for the phone (Robolectric is the app's host here): starts the cloud and two devices on this machine, puts the
// phone's Wi-Fi on the loopback network, gives it a back camera (Robolectric's camera shadow), resolves the manifest's
// MAIN/LAUNCHER activity, starts it with the application class, runs the main looper until the splash hands over, and
// prints what each screen shows.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static void main(String[] args) {
        // The app prints its caught exceptions (a refused probe of each address of the LAN scan, ...): they go to a file.
        try {
            File log = File.createTempFile("phone", ".log");
            System.setErr(new java.io.PrintStream(new java.io.FileOutputStream(log), true));
            System.out.println("(the app's error output: " + log + ")");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JUnitCore junit = new JUnitCore();
        junit.addListener(new org.junit.internal.TextListener(System.out));
        System.exit(junit.run(Phone.class).wasSuccessful() ? 0 : 1);
    }

    /** Puts the phone on a Wi-Fi network whose address is the given one. */
    public static void joinWifi(String address) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(new android.net.DhcpInfo());
    }

    /** Gives the phone a back camera (id "0") with the characteristics that a camera2 app reads. */
    public static void backCamera() {
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(info);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 1600));
        shadow.set(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE, new Range<>(20_000L, 40_000_000L));
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(4000, 3000))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(1920, 1080))
                .addOutputSize(new Size(1920, 1080))
                .addOutputSize(new Size(1280, 720))
                .build());
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", info);
    }

    /** Runs the main looper, with the app's worker threads going on, for the given time. */
    public static void run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Starts the activity that the last screen asked for, as the system would. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of a screen, one line a view. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        print(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void print(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Starts the manifest's launcher as the phone does and returns the screen it hands over to. */
    public static Activity launch() throws Exception {
        backCamera();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, launchers.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.print(screen(splash));
        Activity next = null;
        for (int i = 0; i < 40 && (next = follow()) == null; i++) run(100);
        if (next == null) throw new IllegalStateException(splash.getClass().getSimpleName() + " handed over to no screen");
        return next;
    }

    @Test
    public void start() throws Exception {
        File root = Files.createTempDirectory("phone").toFile();
        new CloudStandIn(new File(root, "cloud")).start();
        new DeviceStandIn("127.0.0.2", "Device-A", 300, 120, new File(root, "device-a")).start();
        new DeviceStandIn("127.0.0.3", "Device-B", 300, 120, new File(root, "device-b")).start();
        joinWifi("127.0.0.1");
        Activity main = launch();
        run(4000);
        System.out.print(screen(main));
    }
}
