/*
 * Reads and writes one Java-serialized object per file as lazy RxJava sources, whose file work
 * starts only on subscription and runs on the io scheduler. When rootDir is null, the file name is
 * used as a path on its own.
 */
package dk.obmenex.jobindex.file;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RxFile {

    private static final String TAG = "RxFile";

    public static <T> Observable<T> readObject(File rootDir, String file) {
        return Observable.fromCallable(() -> {
            File f = rootDir != null ? new File(rootDir, file) : new File(file);
            try (FileInputStream fileInput = new FileInputStream(f);
                 ObjectInputStream in = new ObjectInputStream(fileInput)) {
                // The cast is unchecked, so a stored object of another type fails only where the
                // caller uses it as T.
                Object obj = in.readObject();
                return (T) obj;
            } catch (EOFException e) {
                return null;
            }
        })
        .subscribeOn(Schedulers.io());
    }

    public static <T> Completable writeObject(File rootDir, String file, T obj) {
        return Completable.fromCallable(() -> {
            File f = rootDir != null ? new File(rootDir, file) : new File(file);

            // FileOutputStream truncates an existing file, so each write replaces the previously
            // stored object instead of appending to it.
            try (FileOutputStream fileOutput = new FileOutputStream(f);
                 ObjectOutputStream out = new ObjectOutputStream(fileOutput)) {
                out.writeObject(obj);
            }

            return null;
        })
        .subscribeOn(Schedulers.io());
    }

}
