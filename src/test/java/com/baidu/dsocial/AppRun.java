package com.baidu.dsocial;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import server.StubServer;

/**
 * The README's start command. It does the host's part: starts the stub server on the app's default
 * port (or -Dport, set then in the app's host setting), starts the manifest's launcher activity (or -Dactivity=Name, as `am start` would),
 * lets the app go on by itself, and prints each screen it reaches with the texts it shows, and each
 * dialog and toast. -Dsteps="a;b;..." are a user's actions, done one at a time once the app is
 * quiet (see AppDriver). -Dpictures=file,... puts pictures in the device's album and -Dcamera=file
 * gives the camera a picture to shoot (see DeviceMedia); without them the device has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMedia.CameraShadow.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 8360));
        if (System.getProperty("port") != null) {
            // Another port is set in the app's host setting, as AboutUsActivity's host field does.
            DSocialApplication.getAppConfig().setHost("localhost:" + server.getPort());
        }
        try {
            // The device's album holds the pictures -Dpictures names (file,file,...), each in a
            // folder named as its own; the camera shoots the picture -Dcamera names.
            DeviceMedia.install();
            for (String picture : System.getProperty("pictures", "").split(",")) {
                if (!picture.trim().isEmpty()) {
                    File file = new File(picture.trim());
                    DeviceMedia.addPicture(file.getAbsoluteFile().getParentFile().getName(), file.getName(),
                            Files.readAllBytes(file.toPath()));
                }
            }
            if (!System.getProperty("camera", "").isEmpty()) {
                DeviceMedia.cameraShot = Files.readAllBytes(new File(System.getProperty("camera")).toPath());
            }
            AppDriver driver = new AppDriver();
            driver.echo = true;
            driver.quietMillis = 1500;
            String name = System.getProperty("activity", "");
            if (name.isEmpty()) {
                Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                driver.launch(intent);
                driver.settle();
            } else {
                driver.start(name);
            }
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    driver.steps(step.trim());
                }
            }
        } finally {
            server.stop();
        }
    }
}
