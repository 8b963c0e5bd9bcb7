// Stand-in for Firebase Storage's UploadTask: a file upload's Task, with progress listeners.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public static class TaskSnapshot {
        private final StorageReference reference;
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(StorageReference reference, long bytesTransferred, long totalByteCount) {
            this.reference = reference;
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        @NonNull
        public StorageMetadata getMetadata() {
            // A new metadata object is made for every snapshot and holds just the path, while
            // Firebase's metadata also carries name, size and content type.
            return new StorageMetadata(reference);
        }

        @NonNull
        public StorageReference getStorage() {
            return reference;
        }
    }

    /** Listeners are called on the main thread while the upload runs. */
    @NonNull
    public UploadTask addOnProgressListener(@NonNull OnProgressListener<? super TaskSnapshot> listener) {
        // Only this plain overload exists here, while Firebase also takes progress listeners bound
        // to an Activity or an Executor.
        progressListeners.add(listener);
        return this;
    }

    void reportProgress(TaskSnapshot snapshot) {
        for (OnProgressListener<? super TaskSnapshot> listener : new ArrayList<>(progressListeners))
            listener.onProgress(snapshot);
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public UploadTask addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        // Firebase upload tasks have cancel, pause and resume, which this stub lacks, so an upload
        // from putFile never reports cancelled.
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
