/*
 * Static helpers for the "com.google.android.gms.availability" notification channel and for
 * owner-only temporary directories. The getter returns null through NotificationManager when the
 * channel has not been created yet.
 */
package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public abstract class AvailabilityChannels {
  public static NotificationChannel getAvailabilityChannel(NotificationManager paramNotificationManager) {
    return paramNotificationManager.getNotificationChannel("com.google.android.gms.availability");
  }
  
  public static Set ownerOnlyPermissions() {
    // Gives read, write and execute to the owner only, with no access for group or others.
    return PosixFilePermissions.fromString("rwx------");
  }
  
  public static Path createTempDirectory(Path paramPath, FileAttribute[] paramArrayOfFileAttribute) throws IOException {
    // A null prefix lets Files pick the whole generated directory name.
    return Files.createTempDirectory(paramPath, null, paramArrayOfFileAttribute);
  }
  
  public static NotificationChannel createAvailabilityChannel(String paramString) {
    // Importance 4 is NotificationManager.IMPORTANCE_HIGH. paramString is the name users see for
    // the channel.
    return new NotificationChannel("com.google.android.gms.availability", paramString, 4);
  }
}
