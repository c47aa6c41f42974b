/*
 * Pairs a file with a callback that may be null. The path constructor checks the path string
 * before building the File from it.
 */
package calsavo.upgrade;

import files.FileCallback;
import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileSource implements FileSourceContract {
    private final File file;
    private final FileCallback callback;

    /**
     * The file must be non-null, while the callback is stored as given, null included.
     */
    public FileSource(File file, FileCallback callback) {
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.callback = callback;
    }

    public FileSource(String path, FileCallback callback) {
        this(new File(requirePath(path)), callback);
    }

    // Checks the path before the delegating constructor call builds the File.
    private static String requirePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return path;
    }

    /**
     * May return null.
     */
    public final FileCallback getCallback() {
        return this.callback;
    }

    public final File getFile() {
        return this.file;
    }
}
