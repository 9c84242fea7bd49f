/*
 * Stands in for libNativeImageProcessor of Zomato AndroidPhotoFilters: the pixel work behind
 * com.zomato.photofilters.imageprocessors.NativeImageProcessor. Each function changes the ARGB pixels
 * in place (alpha kept) and hands back the same array. Plain C against the JDK's jni.h; built with
 * gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *     -o target/jni/libNativeImageProcessor.so stubs/native/NativeImageProcessor.c
 */
#include <jni.h>

#define FN(name) Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_##name

static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

static int red(jint p) { return (p >> 16) & 0xFF; }
static int green(jint p) { return (p >> 8) & 0xFF; }
static int blue(jint p) { return p & 0xFF; }

static jint argb(jint p, int r, int g, int b) {
    return (jint) (((unsigned int) p & 0xFF000000u) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b));
}

JNIEXPORT jintArray JNICALL FN(doBrightness)(JNIEnv *env, jclass cls, jintArray pixels, jint value,
        jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        px[i] = argb(px[i], red(px[i]) + value, green(px[i]) + value, blue(px[i]) + value);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
    return pixels;
}

JNIEXPORT jintArray JNICALL FN(doContrast)(JNIEnv *env, jclass cls, jintArray pixels, jfloat value,
        jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        px[i] = argb(px[i], (int) ((red(px[i]) - 128) * value + 128.5f),
                (int) ((green(px[i]) - 128) * value + 128.5f), (int) ((blue(px[i]) - 128) * value + 128.5f));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
    return pixels;
}

JNIEXPORT jintArray JNICALL FN(doSaturation)(JNIEnv *env, jclass cls, jintArray pixels, jfloat level,
        jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (jint i = 0; i < width * height; i++) {
        float grey = 0.299f * red(px[i]) + 0.587f * green(px[i]) + 0.114f * blue(px[i]);
        px[i] = argb(px[i], (int) (grey + (red(px[i]) - grey) * level + 0.5f),
                (int) (grey + (green(px[i]) - grey) * level + 0.5f), (int) (grey + (blue(px[i]) - grey) * level + 0.5f));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
    return pixels;
}

JNIEXPORT jintArray JNICALL FN(doColorOverlay)(JNIEnv *env, jclass cls, jintArray pixels, jint depth,
        jfloat r, jfloat g, jfloat b, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    int dr = (int) (depth * r), dg = (int) (depth * g), db = (int) (depth * b);
    for (jint i = 0; i < width * height; i++) {
        px[i] = argb(px[i], red(px[i]) + dr, green(px[i]) + dg, blue(px[i]) + db);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
    return pixels;
}

JNIEXPORT jintArray JNICALL FN(applyChannelCurves)(JNIEnv *env, jclass cls, jintArray pixels, jintArray r,
        jintArray g, jintArray b, jint width, jint height) {
    jint *px = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *cr = (*env)->GetIntArrayElements(env, r, NULL);
    jint *cg = (*env)->GetIntArrayElements(env, g, NULL);
    jint *cb = (*env)->GetIntArrayElements(env, b, NULL);
    for (jint i = 0; i < width * height; i++) {
        px[i] = argb(px[i], cr[red(px[i])], cg[green(px[i])], cb[blue(px[i])]);
    }
    (*env)->ReleaseIntArrayElements(env, b, cb, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, g, cg, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, r, cr, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, px, 0);
    return pixels;
}
