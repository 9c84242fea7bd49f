package com.dorreto.photomaker;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dorreto.photomaker.ads.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a device would play it, for the start and the tests: the providers that
 * Robolectric does not create, the content server, and building each activity the app starts.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Call first in each test (and in the start): each test gets a new application. */
    public static void prepare() throws java.io.IOException {
        MyApplication.appOpenManager = null;
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        stubs.ContentServer.start();
        resetLibraryState();
        Robolectric.setupContentProvider(androidx.core.content.FileProvider.class);
        // Retrofit calls back on the main thread, as on a device, only where it sees Android's VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Lets the app run for the given time of its clock, in small steps (background work gets real time too). */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The activity that from started last, built and shown as the system would, or null. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null)
            return null;
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app from start until a screen of the given class shows, for at most the given time. */
    public static Activity runUntil(Activity start, Class<? extends Activity> target, long millis) {
        Activity current = start;
        for (long t = 0; t < millis && !target.isInstance(current); t += 50) {
            run(50);
            Activity started = next(current);
            if (started != null)
                current = started;
        }
        return current;
    }

    /**
     * Plays uCrop's crop screen, which cannot run here (it is built on the old support library):
     * the picture at its input Uri is written to its output Uri, and the caller gets RESULT_OK.
     */
    public static void answerCrop(Activity from) throws java.io.IOException {
        Intent crop = shadowOf(from).getNextStartedActivity();
        android.net.Uri output = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        try (java.io.InputStream in = from.getContentResolver().openInputStream(crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI))) {
            java.nio.file.Files.copy(in, new java.io.File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output));
    }

    /**
     * Plays the system's permission dialog that Dexter's screen asks: the user grants or denies all
     * (nothing is asked when they were granted before).
     */
    public static void answerPermissions(Activity from, boolean grant) {
        Activity dexter = next(from);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = dexter == null ? null : shadowOf(dexter).getLastRequestedPermission();
        if (request == null)
            return;
        shadowOf(dexter).getNextStartedActivity(); // the system's permission dialog, answered here
        int[] results = new int[request.requestedPermissions.length];
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        else
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Marks the activity's window visible, as a device shows it (Robolectric leaves windows hidden
     * and undrawn): Fresco drawees load their images only in a visible window.
     */
    public static void show(Activity activity) {
        ((android.view.ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fresco on this host (robolectric.properties installs it): its native code has no build for
     * the JVM, so the pipeline runs the Java-only way Fresco offers (heap buffers, no native
     * transcoder), as if setNativeCodeDisabled(true) had been set.
     */
    @Implements(className = "com.facebook.imagepipeline.core.ImagePipelineExperiments", isInAndroidSdk = false)
    public static class FrescoJavaOnly {
        @Implementation
        protected boolean isNativeCodeDisabled() {
            return true;
        }
    }

    /** A device decodes into BitmapFactory.Options.inBitmap when it is given (Fresco's pools rely on it). */
    @Implements(BitmapFactory.class)
    public static class BitmapReuse extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
            Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
            if (decoded == null || opts == null || opts.inBitmap == null)
                return decoded;
            int w = decoded.getWidth(), h = decoded.getHeight();
            int[] pixels = new int[w * h];
            decoded.getPixels(pixels, 0, w, 0, 0, w, h);
            opts.inBitmap.reconfigure(w, h, decoded.getConfig());
            opts.inBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return opts.inBitmap;
        }
    }

    /** The device's media scanner: it scans each file and calls back, which Robolectric's own never does. */
    @Implements(android.media.MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes, android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            if (callback != null)
                for (String path : paths)
                    new android.os.Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, android.net.Uri.fromFile(new java.io.File(path))));
        }
    }

    /** The device's image decoder for MediaStore's getBitmap (the host's gives a blank 100x100 picture): the Uri's stream through BitmapFactory. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(android.content.ContentResolver resolver, Uri uri) throws java.io.IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Process-wide state of libraries that each test, a new device, must not inherit: FileProvider's
     * folders per authority (each test has new ones) and ButterKnife's click debounce (its re-enable
     * is posted to a looper that a test may leave unrun).
     */
    static void resetLibraryState() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's media store, as far as the app uses it: an inserted picture is a file read back by its Uri. */
    public static class MediaStoreHost extends ContentProvider {
        private int count;

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), "media-" + ContentUris.parseId(uri) + ".jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{file(uri).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return file(uri).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
