/*
 * Categories of images the app handles, from activity and workout media to banners.
 */
package velrato.android.common;

public enum ImageType {
    ACTIVITY_VIDEO,
    ACTIVITY_THUMBNAIL,
    ACTIVITY_STILL,
    WORKOUT_THUMB,
    WORKOUT_COVERIMG,
    PROFILEPIC,
    PROFILE_COVERIMG,
    MENU_COVERIMG,
    BANNER,
    MISC,
}
