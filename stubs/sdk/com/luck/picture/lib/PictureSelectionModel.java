// Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib), which no registry here serves.
// Keeps the pick's settings. forResult does not open a gallery: the user's choice is the list of image paths in the
// system property "picture.files" (comma-separated), or else the images in the app's files directory; those that
// exist are returned (at most maxSelectNum, one in SINGLE mode, no GIFs unless isGif) to the calling activity's
// (or fragment's) onActivityResult with RESULT_OK, or RESULT_CANCELED when fewer than minSelectNum were chosen.
// Items are not re-encoded: with compress on, the original file stands as the compressed one.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectionModel {
    /** System property naming the files the user picks. */
    public static final String PICKED_FILES_PROPERTY = "picture.files";

    private final PictureSelector selector;
    private final int mimeType;
    /**
     * Theme, span count, preview, compress grade and mode, camera, zoom, crop, Glide size and
     * click sound are stored but never read, unlike PictureSelector's gallery, which applies them.
     */
    private int themeStyleId;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean previewImage = true;
    private int compressGrade;
    private int compressMode;
    private boolean camera = true;
    private boolean zoomAnim = true;
    private boolean enableCrop;
    private boolean compress;
    private int overrideWidth;
    private int overrideHeight;
    private boolean gif;
    private boolean clickSound;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        this.compressGrade = compressGrade;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        this.compressMode = compressMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    /**
     * No cropping happens here, so picked items never get a cut path or the cut flag, unlike
     * PictureSelector, which crops when this is on.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean clickSound) {
        this.clickSound = clickSound;
        return this;
    }

    /**
     * The preselected items are kept but never read, so they neither appear as chosen nor join the
     * returned list, unlike PictureSelector.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia != null ? selectionMedia : new ArrayList<LocalMedia>();
        return this;
    }

    /** Hands the picked images to the calling activity's onActivityResult(requestCode, ...). */
    public void forResult(final int requestCode) {
        // Unlike PictureSelector, which opens its gallery activity with startActivityForResult,
        // the files are chosen at once on the calling thread, and only the delivery is posted to
        // the main thread.
        final Activity activity = selector.getActivity();
        final List<LocalMedia> picked = pick(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean ok = !picked.isEmpty() && picked.size() >= minSelectNum;
                Intent data = ok ? PictureSelector.putIntentResult(picked) : null;
                int resultCode = ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
                if (selector.getFragment() != null) {
                    selector.getFragment().onActivityResult(requestCode, resultCode, data);
                } else {
                    deliver(activity, requestCode, resultCode, data);
                }
            }
        });
    }

    private List<LocalMedia> pick(Activity activity) {
        List<File> candidates = new ArrayList<>();
        String chosen = System.getProperty(PICKED_FILES_PROPERTY);
        if (chosen != null && !chosen.trim().isEmpty()) {
            for (String p : chosen.split(",")) {
                if (!p.trim().isEmpty()) {
                    candidates.add(new File(p.trim()));
                }
            }
        } else {
            File[] files = activity.getFilesDir().listFiles();
            if (files != null) {
                Arrays.sort(files);
                candidates.addAll(Arrays.asList(files));
            }
        }
        int limit = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : candidates) {
            if (picked.size() >= limit) {
                break;
            }
            String type = PictureMimeType.imageTypeOf(f.getName());
            if (!f.isFile() || type == null || (!gif && type.equals("image/gif"))) {
                continue;
            }
            LocalMedia media = new LocalMedia(f.getAbsolutePath(), 0, mimeType, type);
            if (compress) {
                media.setCompressed(true);
                media.setCompressPath(f.getAbsolutePath());
            }
            picked.add(media);
        }
        return picked;
    }

    /**
     * The activity's protected onActivityResult is called directly by reflection, with no
     * startActivityForResult round trip. Failures thrown by that callback propagate to the caller.
     */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            Log.e("PictureSelector", "could not return the pick", e);
        }
    }
}
