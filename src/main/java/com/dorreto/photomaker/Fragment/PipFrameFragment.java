/*
 * The fragment builds a picture-in-picture frame around the selected image. Glide loads that image
 * twice: into a background view that is later blurred, and into a foreground view driven by touch.
 * A frame shape and a solid overlay, both picked from the "position" argument, sit over them.
 * Three seconds after the view is created, BlurTask snapshots the background, blurs it off the
 * main thread, swaps in the result and hides the progress layout. saveCombinedImage snapshots the
 * background, frame view and overlay, stacks them, stores the result in StickerRepository and
 * inserts it into the media store, so it relies on onCreateView having filled the view fields.
 */
package com.dorreto.photomaker.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import io.github.florent37.shapeofview.ShapeOfView;
import com.dorreto.photomaker.Activitypipimage;
import com.dorreto.photomaker.R;
import com.dorreto.photomaker.o.StickerRepository;
import com.dorreto.photomaker.view.ImageTouchListener;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

public class PipFrameFragment extends Fragment {

    /**
     * Written by BlurTask's background step and read in onPostExecute; it is null when stackBlur
     * fails or returns null.
     */
    Bitmap blurredBitmap;
    ImageView blurImage, scaleImage, solidImage;
    RelativeLayout progressLayout;
    /**
     * Read from the "position" argument, 0 when absent; updateFrame only acts on values 0 to 40.
     */
    int frameIndex;
    /**
     * Its drawable is set by updateFrame, and its drawing cache becomes the middle layer of the
     * saved image.
     */
    ShapeOfView frameView;

    /**
     * Draws each bitmap at the origin with an identity matrix onto a new bitmap sized and
     * configured like bitmap1, so later layers cover earlier ones and anything past bitmap1's
     * bounds is cut off. For example, a 1080x1080 background with a 900x900 frame snapshot gives a
     * 1080x1080 result with the frame in the top-left corner.
     */
    private Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2, Bitmap overlay) {
        Bitmap combined = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, new Matrix(), null);
        canvas.drawBitmap(overlay, new Matrix(), null);
        return combined;
    }

    // Stack blur: scales the bitmap, then blurs it with a horizontal and a vertical pass
    public Bitmap stackBlur(Bitmap sentBitmap, float scale, int radius) {
        int w;
        int h;
        int wRadius;
        int hRadius;
        int x, y;
        int p;
        int rSum, gSum, bSum, rOutSum, gOutSum, bOutSum;
        int newWidth, newHeight;

        Bitmap bitmap = null;
        try {
            // Math.round sizes the scaled copy, so 0.5 on 1000x750 gives 500x375; BlurTask passes
            // 1.0, which keeps the size. The copy is made mutable because setPixels writes into it
            // at the end.
            newWidth = Math.round(sentBitmap.getWidth() * scale);
            newHeight = Math.round(sentBitmap.getHeight() * scale);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(sentBitmap, newWidth, newHeight, false);
            bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
            // A radius below 1 returns null, and onPostExecute then keeps the unblurred image.
            if (radius < 1) {
                return (null);
            }
            w = bitmap.getWidth();
            h = bitmap.getHeight();
            int wh = w * h;
            int[] pix = new int[wh];
            bitmap.getPixels(pix, 0, w, 0, 0, w, h);
            // These are the last valid column and row indices, used to clamp sampling so edge
            // pixels repeat past the border.
            wRadius = w - 1;
            hRadius = h - 1;
            // div is the window length: radius 20 gives 41 taps.
            int div = radius + radius + 1;
            int r[] = new int[wh];
            int g[] = new int[wh];
            int b[] = new int[wh];
            int vmin[] = new int[Math.max(w, h)];
            // divSum becomes (radius + 1) squared, which equals the sum of the triangle weights
            // radius + 1 - |i|. For radius 20 that is 441, so dv holds 256 * 441 entries with
            // dv[i] = i / 441. That table turns any weighted sum up to 255 * 441 into its average
            // without a division per pixel.
            int divSum = (div + 1) >> 1;
            divSum *= divSum;
            int dv[] = new int[256 * divSum];
            for (int i = 0; i < 256 * divSum; i++) {
                dv[i] = (i / divSum);
            }
            // Circular buffer of the div RGB samples currently in the window; stackPointer marks
            // the centre entry.
            int[][] stack = new int[div][3];
            int stackPointer;
            int stackStart;
            int[] sir;
            int rbs;
            int r1 = radius + 1;
            int rinSum, ginSum, binSum;
            int yi = 0;
            int yw = 0;
            // The horizontal pass writes each row's blurred channels into r, g and b, leaving pix
            // unchanged for now.
            for (y = 0; y < h; y++) {
                rinSum = ginSum = binSum = rOutSum = gOutSum = bOutSum = rSum = gSum = bSum = 0;
                // Fills the first window of the row. Columns left of 0 are clamped to column 0,
                // and the centre gets the largest weight. Samples at or left of the centre go to
                // the out sums and those to the right go to the in sums.
                for (int i = -radius; i <= radius; i++) {
                    p = pix[yi + Math.min(wRadius, Math.max(i, 0))];
                    sir = stack[i + radius];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0x00ff00) >> 8;
                    sir[2] = (p & 0x0000ff);
                    rbs = r1 - Math.abs(i);
                    rSum += sir[0] * rbs;
                    gSum += sir[1] * rbs;
                    bSum += sir[2] * rbs;
                    if (i > 0) {
                        rinSum += (sir[0]);
                        ginSum += (sir[1]);
                        binSum += (sir[2]);
                    } else {
                        rOutSum += (sir[0]);
                        gOutSum += (sir[1]);
                        bOutSum += (sir[2]);
                    }
                }
                stackPointer = radius;
                // Each step writes the current average and removes the outgoing half. It then
                // replaces the oldest buffer entry with the pixel radius + 1 columns ahead,
                // clamped to the last column, and adds it to the in sums. Moving the centre shifts
                // one sample from the in sums to the out sums, so each pixel costs the same
                // whatever the radius.
                for (x = 0; x < w; x++) {
                    r[yi] = dv[rSum];
                    g[yi] = dv[gSum];
                    b[yi] = dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];
                    rOutSum -= (sir[0]);
                    gOutSum -= (sir[1]);
                    bOutSum -= (sir[2]);
                    // The incoming column depends only on x, so it is computed on the first row
                    // and reused for every later row.
                    if (y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wRadius);
                    }
                    p = pix[yw + vmin[x]];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0x00ff00) >> 8;
                    sir[2] = (p & 0x0000ff);
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                    rSum += rinSum;
                    gSum += ginSum;
                    bSum += binSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[(stackPointer) % div];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rinSum -= (sir[0]);
                    ginSum -= (sir[1]);
                    binSum -= (sir[2]);
                    yi++;
                }
                yw += w;
            }
            // The vertical pass runs the same sliding scheme down each column over the horizontal
            // results and writes the final colours back into pix.
            for (x = 0; x < w; x++) {
                rinSum = ginSum = binSum = rOutSum = gOutSum = bOutSum = rSum = gSum = bSum = 0;
                // yp starts radius rows above row 0, and Math.max clamps those rows to row 0. yp
                // stops advancing once i reaches hRadius, so an image shorter than the window
                // repeats its last row.
                int yp = -radius * w;
                for (int i = -radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;
                    sir = stack[i + radius];
                    sir[0] = r[yi];
                    sir[1] = g[yi];
                    sir[2] = b[yi];
                    rbs = r1 - Math.abs(i);
                    rSum += r[yi] * rbs;
                    gSum += g[yi] * rbs;
                    bSum += b[yi] * rbs;
                    if (i > 0) {
                        rinSum += sir[0];
                        ginSum += sir[1];
                        binSum += sir[2];
                    } else {
                        rOutSum += sir[0];
                        gOutSum += sir[1];
                        bOutSum += sir[2];
                    }
                    if (i < hRadius) {
                        yp += w;
                    }
                }
                yi = x;
                stackPointer = radius;
                for (y = 0; y < h; y++) {
                    // Keeps each pixel's original alpha byte and replaces only the RGB channels.
                    pix[yi] = 0xff000000 & pix[yi] | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];
                    rSum -= rOutSum;
                    gSum -= gOutSum;
                    bSum -= bOutSum;
                    stackStart = stackPointer - radius + div;
                    sir = stack[stackStart % div];
                    rOutSum -= sir[0];
                    gOutSum -= sir[1];
                    bOutSum -= sir[2];
                    // Here vmin stores the start offset (row * w) of the incoming row, filled
                    // while processing column 0 and reused for the other columns.
                    if (x == 0) {
                        vmin[y] = Math.min(y + r1, hRadius) * w;
                    }
                    p = x + vmin[y];
                    sir[0] = r[p];
                    sir[1] = g[p];
                    sir[2] = b[p];
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                    rSum += rinSum;
                    gSum += ginSum;
                    bSum += binSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];
                    rOutSum += sir[0];
                    gOutSum += sir[1];
                    bOutSum += sir[2];
                    rinSum -= (sir[0]);
                    ginSum -= (sir[1]);
                    binSum -= (sir[2]);
                    yi += w;
                }
            }
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Inserts the bitmap through MediaStore.Images.Media.insertImage with the title "IMG_" plus
     * the current time as a Date string. Any exception leaves the result null.
     */
    public Uri saveBitmap(Context mContext, Bitmap bitmap) {
        String insertedUri = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            insertedUri = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTime(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // insertImage gives null when the media store did not take the picture; so does this.
        return insertedUri == null ? null : Uri.parse(insertedUri);
    }

    /**
     * Enables each view's drawing cache and copies it, which needs the views to have been drawn.
     * The blurred background is at the bottom, the frame view in the middle and the solid overlay
     * on top, and the result takes the background's size. The merged bitmap is stored in
     * StickerRepository before saving, so it stays set even when the returned Uri is null.
     */
    public Uri saveCombinedImage() {

        blurImage.setDrawingCacheEnabled(true);
        Bitmap bitmap1 = Bitmap.createBitmap(blurImage.getDrawingCache());

        frameView.setDrawingCacheEnabled(true);
        Bitmap bitmap2 = Bitmap.createBitmap(frameView.getDrawingCache());
        solidImage.setDrawingCacheEnabled(true);
        Bitmap bitmap3 = Bitmap.createBitmap(solidImage.getDrawingCache());

        StickerRepository.getInstance().sourceBitmap = mergeBitmaps(bitmap1, bitmap2, bitmap3);
        return saveBitmap(getActivity(), StickerRepository.getInstance().sourceBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments must not be null here; a missing "position" gives frame 0.
        frameIndex = getArguments().getInt("position", 0);
        View view = inflater.inflate(R.layout.fragment_pipframe1, container, false);
        Fresco.initialize(getActivity());
        progressLayout = view.findViewById(R.id.rlprogress);
        blurImage = view.findViewById(R.id.imgblur);
        scaleImage = view.findViewById(R.id.imgscale);
        solidImage = view.findViewById(R.id.imgsolid);
        frameView = view.findViewById(R.id.myShape);

        // Runs after the lookups because it writes to frameView and solidImage.
        updateFrame();

        // Activitypipimage.selectedImage must already be set; the same image is loaded into the
        // background and the touch-driven foreground, with Glide's disk and memory caches skipped.
        DrawableRequestBuilder blurRequest = Glide.with(getActivity()).load(Activitypipimage.selectedImage);
        blurRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        blurRequest.skipMemoryCache(true);
        blurRequest.into(blurImage);

        DrawableRequestBuilder scaleRequest = Glide.with(getActivity()).load(Activitypipimage.selectedImage);
        scaleRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        scaleRequest.skipMemoryCache(true);
        scaleRequest.into(scaleImage);
        scaleImage.setOnTouchListener(new ImageTouchListener());

        // BlurTask snapshots blurImage's drawing cache in onPreExecute, so the cache is enabled
        // here and the task starts 3000 ms later. The Handler posts to the thread that created the
        // view.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                blurImage.setDrawingCacheEnabled(true);
                new PipFrameFragment.BlurTask().execute();
            }
        }, 3000);
        return view;
    }

    /**
     * Pairs frameIndex with a shape drawable fmN and an overlay fN, which is then loaded into
     * solidImage. Indices 0 to 33 use N = index + 1. Indices 34 to 38 map out of order to 38, 39,
     * 36, 35 and 37, and 39 and 40 use 40 and 41. For example, index 37 uses fm35 and f35.
     */
    void updateFrame() {
        RequestManager requestManager;
        int solidResource;
        if (frameIndex == 0) {
            frameView.setDrawable(R.mipmap.fm1);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f1;
        } else if (frameIndex == 1) {
            frameView.setDrawable(R.mipmap.fm2);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f2;
        } else if (frameIndex == 2) {
            frameView.setDrawable(R.mipmap.fm3);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f3;
        } else if (frameIndex == 3) {
            frameView.setDrawable(R.mipmap.fm4);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f4;
        } else if (frameIndex == 4) {
            frameView.setDrawable(R.mipmap.fm5);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f5;
        } else if (frameIndex == 5) {
            frameView.setDrawable(R.mipmap.fm6);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f6;
        } else if (frameIndex == 6) {
            frameView.setDrawable(R.mipmap.fm7);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f7;
        } else if (frameIndex == 7) {
            frameView.setDrawable(R.mipmap.fm8);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f8;
        } else if (frameIndex == 8) {
            frameView.setDrawable(R.mipmap.fm9);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f9;
        } else if (frameIndex == 9) {
            frameView.setDrawable(R.mipmap.fm10);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f10;
        } else if (frameIndex == 10) {
            frameView.setDrawable(R.mipmap.fm11);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f11;
        } else if (frameIndex == 11) {
            frameView.setDrawable(R.mipmap.fm12);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f12;
        } else if (frameIndex == 12) {
            frameView.setDrawable(R.mipmap.fm13);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f13;
        } else if (frameIndex == 13) {
            frameView.setDrawable(R.mipmap.fm14);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f14;
        } else if (frameIndex == 14) {
            frameView.setDrawable(R.mipmap.fm15);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f15;
        } else if (frameIndex == 15) {
            frameView.setDrawable(R.mipmap.fm16);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f16;
        } else if (frameIndex == 16) {
            frameView.setDrawable(R.mipmap.fm17);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f17;
        } else if (frameIndex == 17) {
            frameView.setDrawable(R.mipmap.fm18);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f18;
        } else if (frameIndex == 18) {
            frameView.setDrawable(R.mipmap.fm19);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f19;
        } else if (frameIndex == 19) {
            frameView.setDrawable(R.mipmap.fm20);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f20;
        } else if (frameIndex == 20) {
            frameView.setDrawable(R.mipmap.fm21);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f21;
        } else if (frameIndex == 21) {
            frameView.setDrawable(R.mipmap.fm22);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f22;
        } else if (frameIndex == 22) {
            frameView.setDrawable(R.mipmap.fm23);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f23;
        } else if (frameIndex == 23) {
            frameView.setDrawable(R.mipmap.fm24);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f24;
        } else if (frameIndex == 24) {
            frameView.setDrawable(R.mipmap.fm25);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f25;
        } else if (frameIndex == 25) {
            frameView.setDrawable(R.mipmap.fm26);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f26;
        } else if (frameIndex == 26) {
            frameView.setDrawable(R.mipmap.fm27);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f27;
        } else if (frameIndex == 27) {
            frameView.setDrawable(R.mipmap.fm28);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f28;
        } else if (frameIndex == 28) {
            frameView.setDrawable(R.mipmap.fm29);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f29;
        } else if (frameIndex == 29) {
            frameView.setDrawable(R.mipmap.fm30);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f30;
        } else if (frameIndex == 30) {
            frameView.setDrawable(R.mipmap.fm31);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f31;
        } else if (frameIndex == 31) {
            frameView.setDrawable(R.mipmap.fm32);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f32;
        } else if (frameIndex == 32) {
            frameView.setDrawable(R.mipmap.fm33);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f33;
        } else if (frameIndex == 33) {
            frameView.setDrawable(R.mipmap.fm34);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f34;
        } else if (frameIndex == 34) {
            frameView.setDrawable(R.mipmap.fm38);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f38;
        } else if (frameIndex == 35) {
            frameView.setDrawable(R.mipmap.fm39);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f39;
        } else if (frameIndex == 36) {
            frameView.setDrawable(R.mipmap.fm36);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f36;
        } else if (frameIndex == 37) {
            frameView.setDrawable(R.mipmap.fm35);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f35;
        } else if (frameIndex == 38) {
            frameView.setDrawable(R.mipmap.fm37);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f37;
        } else if (frameIndex == 39) {
            frameView.setDrawable(R.mipmap.fm40);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f40;
        } else {
            // Any index outside 0 to 40 returns before the Glide load, leaving the frame and
            // overlay as the layout set them.
            if (frameIndex != 40) {
                return;
            }
            frameView.setDrawable(R.mipmap.fm41);
            requestManager = Glide.with(getActivity());
            solidResource = R.mipmap.f41;
        }
        // Boxing the resource id as Integer makes Glide load it as a resource; both caches are
        // skipped as for the selected image.
        DrawableRequestBuilder request = requestManager.load(Integer.valueOf(solidResource));
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.skipMemoryCache(true);
        request.into(solidImage);
    }

    /**
     * onPreExecute copies blurImage's cache on the main thread, doInBackground blurs that copy at
     * scale 1.0 with radius 20 into blurredBitmap, and onPostExecute shows it.
     */
    private class BlurTask extends AsyncTask<String, String, String> {
        private String result;
        Bitmap sourceBitmap;

        @Override
        protected String doInBackground(String... params) {
            // If onPreExecute could not take the snapshot, sourceBitmap is null. The call then
            // fails inside stackBlur's try block and yields null, so the original image stays.
            blurredBitmap = stackBlur(sourceBitmap, 1.0f, 20);
            return this.result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The snapshot is already copied, so the cache can be turned off; saveCombinedImage
            // turns it back on when saving.
            blurImage.setDrawingCacheEnabled(false);
            // The image is replaced only when a blurred bitmap was produced; the progress layout
            // goes either way.
            if (blurredBitmap != null) {
                blurImage.setImageBitmap(blurredBitmap);
            }
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            try {
                // createBitmap copies the cache, so disabling the cache later does not affect
                // sourceBitmap. If the view has no cache yet, the exception is caught and
                // sourceBitmap stays null.
                sourceBitmap = Bitmap.createBitmap(blurImage.getDrawingCache());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
