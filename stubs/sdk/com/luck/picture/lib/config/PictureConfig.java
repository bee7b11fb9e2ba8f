// Stand-in for PictureSelector 2.x's PictureConfig (com.luck.picture.lib.config), which no registry here serves.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app uses for a pick. */
    public static final int CHOOSE_REQUEST = 188;

    /** Selection modes. */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** Media types. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** Result-intent extra holding the picked media. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
