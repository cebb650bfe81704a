package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.R;

public class FileIconProvider {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "mpg", "mpeg", "ts"));

    /**
     * Never null: the video icon for video files, the APK's own icon for .apk files (the document
     * icon when it cannot be read), the document icon for everything else.
     */
    public static Drawable getIcon(File file, Context context) {
        // The extension is lower case, so "MP4" matches too. A name without a dot gives "" and
        // falls through to the document icon.
        String extension = MediaTypeChecker.getExtension(file.getPath());
        if (VIDEO_EXTENSIONS.contains(extension)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_action_video);
        }
        if (extension.equals("apk")) {
            // This reads the APK on every call, and a null result falls back to the document icon.
            Drawable icon = AppUtils.loadApkIcon(context, file.getPath());
            if (icon != null) {
                return icon;
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_action_document);
    }
}
