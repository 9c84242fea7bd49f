/* Stand-in for mlsdev RxImagePicker (not served): asks the device's picker or camera through
   ImagePickActivity and hands the picked image's Uri to the subscriber (nothing if cancelled). */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxImagePicker {
    private static ObservableEmitter<Uri> pending;
    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(final Sources source) {
        return Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) {
                pending = emitter;
                Intent intent = new Intent(context, ImagePickActivity.class).putExtra(ImagePickActivity.SOURCE, source.name());
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /** The answer of ImagePickActivity: the picked image, or null when the user cancelled. */
    static void onImagePicked(Uri uri) {
        ObservableEmitter<Uri> emitter = pending;
        pending = null;
        if (emitter == null)
            return;
        if (uri != null)
            emitter.onNext(uri);
        emitter.onComplete();
    }
}
