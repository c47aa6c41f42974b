package lib.common.core.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import com.priravik.driver.app.AppPreferences;
import com.priravik.driver.app.DriverApplication;

import java.io.File;

/**
 * Files on removable storage, reached through the document tree the user granted (preference
 * sdcard_uri) instead of plain file paths.
 */
public final class DocumentStorage {
    private DocumentStorage() {
    }

    /**
     * The document for file, whose path starts with rootPath (the granted tree's root). Missing
     * directories on the way are created, and the file itself too (as a directory when directory
     * is true). Null without a granted tree.
     */
    public static DocumentFile getFile(String rootPath, File file, boolean directory) {
        Context context = DriverApplication.getAppContext();
        String treeUri = AppPreferences.get(context).getString("sdcard_uri", null);
        if (TextUtils.isEmpty(treeUri)) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        String relative = file.getAbsolutePath().substring(Math.min(rootPath.length(), file.getAbsolutePath().length()));
        String[] parts = relative.split("/");
        for (int i = 0; i < parts.length && document != null; i++) {
            String part = parts[i];
            if (part.isEmpty()) {
                continue;
            }
            boolean last = i == parts.length - 1;
            DocumentFile next = document.findFile(part);
            if (next == null) {
                next = last && !directory ? document.createFile("application/octet-stream", part) : document.createDirectory(part);
            }
            document = next;
        }
        return document;
    }
}
