// Stand-in for Firebase Storage's StorageReference: a path in the stand-in's file folder.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        if (joined.isEmpty()) throw new IllegalArgumentException("childName cannot be empty");
        return new StorageReference(storage, joined);
    }

    /**
     * Copies the file named by a file:// Uri into the store on a worker thread, reporting progress
     * on the main thread after each chunk, then completes with success or failure.
     */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        UploadTask task = new UploadTask(source.getTask());
        Handler main = new Handler(Looper.getMainLooper());
        File target = file();
        Thread worker = new Thread(() -> {
            try (InputStream in = new FileInputStream(uri.getPath())) {
                long total = new File(uri.getPath()).length();
                long done = 0;
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        UploadTask.TaskSnapshot progress = new UploadTask.TaskSnapshot(this, done, total);
                        main.post(() -> task.reportProgress(progress));
                    }
                }
                source.setResult(new UploadTask.TaskSnapshot(this, done, total));
            } catch (Exception e) {
                target.delete();
                source.setException(e);
            }
        }, "storage-upload");
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    /** A file:// Uri of the stored copy; fails when nothing is stored at this path. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(storage.root, path);
    }
}
