/*
 * Application class that sets up shared state and offers static helpers used across the app.
 * onCreate assigns instance and opens the database. It then reads the sound and sync flags from
 * settings, prepares two MediaPlayers and a SoundPool, and calls initSession to build the API
 * requester, the image URL loader and the stored credentials. Spoken cues go through playFile on
 * voicePlayer or cheerPlayer. Ticks and end signals come from the SoundPool once ensureAudioLoaded
 * has loaded them. armSyncTimer runs AutoSyncTask on a background timer. The colour and branding
 * helpers read primary_club preferences, which resetLocalData clears.
 */
package velrato.android.virtuagym;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.c.a.d;
import com.facebook.Session;

import velrato.android.common.AnalyticsUtils;
import velrato.android.common.AppConfig;
import velrato.android.common.AssetLoader;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.ImageType;
import velrato.android.common.ProfilePreferences;
import velrato.android.common.network.VitalenceRequester;
import velrato.android.virtuagym.db.VelratoDbHelper;
import velrato.android.virtuagym.pro.gymcandifitness.R;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import fenterix.android.common.util2.ArrayShuffler;
import fenterix.android.common.util2.DebugLog;

/**
 * Most static helpers read instance, which onCreate assigns, so they can't be used before the
 * application has been created.
 */
public class Virtuagym extends VelratoAppBase {
    public static VelratoDbHelper database;

    /**
     * playFile resets a player before each clip, so a new voice cue cuts off the previous one. A
     * cheer on cheerPlayer can still overlap a voice cue.
     */
    private static MediaPlayer voicePlayer = new MediaPlayer();
    private static MediaPlayer cheerPlayer = new MediaPlayer();
    /**
     * Created in onCreate with room for two simultaneous streams. It holds only the three clips
     * that ensureAudioLoaded loads.
     */
    public static SoundPool soundPool;

    /**
     * These SoundPool ids stay 0 until ensureAudioLoaded succeeds.
     */
    public static int endSignalSoundId;
    public static int clockTickSoundId;
    public static int clockTockSoundId;

    private static boolean audioLoaded; // set to true when the sound files are loaded into the sound pool
    /**
     * Starts false, so the first playTickTock plays tock, the next plays tick, and so on.
     */
    private static boolean tickPhase; // alternates between tick and tock
    /**
     * Null whenever no timer is armed.
     */
    private static Timer syncTimer;

    public static boolean progressSoundEnabled;
    public static boolean countdownSoundEnabled;
    public static boolean motivationSoundEnabled;
    public static boolean wifiOnlySync;
    public static boolean autoSyncEnabled;
    public static Object host;

    public static void setHost(Object host) {
        Virtuagym.host = host;
    }

    // Used to randomize the order in which motivational messages are played.
    // So don't play the same sequence twice (well, almost always :-)
    private static int[] motivationOrder = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Starting at the last index makes the first playRandomMotivation call wrap to 0 and shuffle
     * before anything plays.
     */
    private static int motivationPosition = motivationOrder.length - 1;

    /**
     * imageUrls and signupProUrl are both set by initSession.
     */
    public AssetLoader imageUrls;
    public String signupProUrl;

    public Virtuagym() {
        super("VirtuaGym.prefs", "PREFS_SECRET_PLACEHOLDER");

        // These global flags are set in the constructor, so they are in place before onCreate
        // runs.
        DebugLog.verbose = false;
        ProfilePreferences.devMode = false;
        AppConfig.appName = "gymcandifitness";
        AppConfig.analyticsEnabled = false;
        AppConfig.crashReportingEnabled = false;
        AppConfig.debugMode = true;
        AppConfig.buildVariant = 12338;
    }

    /**
     * AutoSyncTask runs on the Timer's own background thread, first after 2000 ms and then every
     * 30000 ms. It starts a sync only when the user is authenticated and shouldTriggerAutoSync
     * agrees.
     */
    public static void armSyncTimer() {
        // re-arm timer
        long period = 30000;
        DebugLog.logDebug("Virtuagym", "armSyncTimer: check every " + period / 1000 + " seconds.");
        // Cancelling first stops repeated calls from leaving several timers running side by side.
        cancelSyncTimer();
        syncTimer = new Timer();
        syncTimer.schedule(new AutoSyncTask(), 2000, period);
    }

    public static void cancelSyncTimer() {
        if (syncTimer != null) {
            DebugLog.logDebug("Virtuagym", "cancelSyncTimer: ");
            // A cancelled Timer can't be scheduled again, so the reference is dropped and
            // armSyncTimer builds a new one.
            syncTimer.cancel();
            syncTimer = null;
        }
    }

    /**
     * Only flips the inherited autoSyncInhibited flag. Neither this method nor
     * resumeBackgroundWork touches the sync timer.
     */
    public static void pauseBackgroundWork() {
        autoSyncInhibited = true;
    }

    public static void resumeBackgroundWork() {
        autoSyncInhibited = false;
    }


    /**
     * Make sure audio streams are only loaded once per session.
     */
    public static void ensureAudioLoaded() {
        // audioLoaded is set only after all three loads return. If openFd throws partway through,
        // the flag stays false and the next call loads all three again.
        if (!audioLoaded) {
            DebugLog.logDebug("Virtuagym", "ensureAudioLoaded: loading audio...");
            try {
                // Priority 1 is passed to each load, and the returned id is what soundPool.play
                // takes later.
                clockTickSoundId = soundPool.load(assets.openFd("audio/clock_tick.ogg"), 1);
                clockTockSoundId = soundPool.load(assets.openFd("audio/clock_tock.ogg"), 1);
                endSignalSoundId = soundPool.load(assets.openFd("audio/end_signal.ogg"), 1);
                audioLoaded = true;
            } catch (IOException e) {
                DebugLog.logErrorWithThrowable("Virtuagym", "doInBackground: error loading sounds", e);
            }
        }
    }

    public static void loadSoundSettings() {
        Resources resources = instance.getResources();
        // Each flag is read under its settings key, with a bool resource passed to
        // getBooleanOrInit as the default.
        progressSoundEnabled = settings.getBooleanOrInit("sound.progress", resources.getBoolean(R.bool.setting_play_progress));
        countdownSoundEnabled = settings.getBooleanOrInit("sound.countdown", resources.getBoolean(R.bool.setting_play_countdown));
        motivationSoundEnabled = settings.getBooleanOrInit("sound.motivation", resources.getBoolean(R.bool.setting_play_motivation));
        autoSyncEnabled = settings.getBooleanOrInit("sync.enabled", resources.getBoolean(R.bool.setting_sync_auto));
        wifiOnlySync = settings.getBooleanOrInit("sync.wifionly", resources.getBoolean(R.bool.setting_sync_wifi_only));
    }

    public static void playCountdownNumber(long countdownNumber) {
        DebugLog.logDebug("Virtuagym", "playCountdownNumber: " + (countdownSoundEnabled ? countdownNumber + "" : " (muted)"));
        if (countdownSoundEnabled) {
            if (countdownNumber > 0 && countdownNumber >= 1 && countdownNumber <= 5) {
                // Only 1 to 5 pass the range check, so 0 or 6 play nothing. The number fills in
                // the asset path string resource.
                playFile(voicePlayer, instance.getString(R.string.assetpath_audio_number, countdownNumber));
            }
        }
    }

    public static void playEndOfRestPeriodWarning() {
        DebugLog.logDebug("Virtuagym", "playEndOfRestPeriodWarning: " + (progressSoundEnabled ? "ding!" : "(muted)"));
        if (progressSoundEnabled) {
            // The arguments are left and right volume 1, priority 0, no loop and normal rate. The
            // end of a set plays this same sound.
            soundPool.play(endSignalSoundId, 1, 1, 0, 0, 1);
        }
    }

    public static void playEndOfSetWarning() {
        DebugLog.logDebug("Virtuagym", "playEndOfSetWarning: " + (progressSoundEnabled ? "ding!" : "(muted)"));
        if (progressSoundEnabled) {
            soundPool.play(endSignalSoundId, 1, 1, 0, 0, 1);
        }
    }

    public static void playEndOfWorkoutCheer() {
        DebugLog.logDebug("Virtuagym", "playEndOfWorkoutCheer: " + (motivationSoundEnabled ? "yeah!" : "(muted)"));
        if (motivationSoundEnabled) {
            // Uses cheerPlayer, so it doesn't cut off a voice cue playing on voicePlayer.
            playFile(cheerPlayer, instance.getString(R.string.assetpath_audio_cheer));
        }
    }

    public static void playGetReady() {
        DebugLog.logDebug("Virtuagym", "playGetReady: " + (progressSoundEnabled ? "get ready!" : "(muted)"));
        if (progressSoundEnabled) {
            playFile(voicePlayer, instance.getString(R.string.assetpath_audio_get_ready));
        }
    }

    public static void playRandomMotivation() {
        // After the eleventh clip the position reaches 11, resets to 0 and the array is reordered.
        // Every clip therefore plays once per round of 11, but a new round can start with the clip
        // that ended the last one.
        ++motivationPosition;
        if (motivationPosition == motivationOrder.length) {
            DebugLog.logDebug("Virtuagym", "playRandomMotivation: reshuffle");
            motivationPosition = 0;
            ArrayShuffler.shuffle(motivationOrder);
        }
        String audioFile = instance.getString(R.string.assetpath_audio_motivation, motivationOrder[motivationPosition]);
        DebugLog.logDebug("Virtuagym", "playRandomMotivation: audioFile=" + audioFile);
        playFile(cheerPlayer, audioFile);
    }

    public static void playSetsRepsCountdown(int repetitions) {
        String audioFile = instance.getString(R.string.assetpath_audio_reps, repetitions);
        DebugLog.logDebug("Virtuagym", "playSetsRepsCountdown: audioFile=" + audioFile);
        playFile(voicePlayer, audioFile);
    }

    public static void playTickTock() {
        DebugLog.logDebug("Virtuagym", "playTickTock: " + (progressSoundEnabled ? (tickPhase ? "tick" : "tock") : " (muted)"));
        if (progressSoundEnabled) {
            soundPool.play(tickPhase ? clockTickSoundId : clockTockSoundId, 1, 1, 0, 0, 1);
        }
        // Toggled even when muted, so the tick/tock alternation follows every call.
        tickPhase = !tickPhase;
    }

    public static void playTimerCountdown(int secondsInTimer) {
        String audioFile = instance.getString(R.string.assetpath_audio_time, secondsInTimer);
        DebugLog.logDebug("Virtuagym", "playTimerCountdown: audioFile=" + audioFile);
        playFile(voicePlayer, audioFile);
    }

    /**
     * The view must contain a Checkable with checkboxId; otherwise the cast or the null lookup
     * fails.
     */
    public static void setCheckboxFromPref(View view, int checkboxId, String key) {
        ((Checkable) view.findViewById(checkboxId)).setChecked(settings.getBoolean(key));
    }

    /**
     * The inflated layout must contain thumbnail, text and text2. A non-null bitmap is used
     * instead of the drawable.
     */
    private static void showToast(Activity activity, Bitmap bitmap, Drawable drawable, String text1, CharSequence text2) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
        ImageView image = ((ImageView) layout.findViewById(R.id.thumbnail));
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageDrawable(drawable);
        }
        ((TextView) layout.findViewById(R.id.text)).setText(text1);
        ((TextView) layout.findViewById(R.id.text2)).setText(text2);
        // A Toast with a custom view, centred vertically with zero offsets and shown for the long
        // duration.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showBitmapToast(Activity activity, Bitmap bitmap, String text1, CharSequence text2) {
        showToast(activity, bitmap, null, text1, text2);
    }

    public static void showDrawableToast(Activity activity, Drawable drawable, String text1, CharSequence text2) {
        showToast(activity, null, drawable, text1, text2);
    }

    /**
     * Create and initialize a VitalenceRequester and the image URL loader, and set the stored credentials.
     *
     * @param devRelease passed on to the settings as dev/test mode flag.
     */
    public static void initSession(boolean devRelease) {
        // Each call replaces sessionStore and imageUrls with new objects.
        settings.setDevTestMode(devRelease);
        String hostname = instance.getHostname();
        // The API URL and key are passed as string resource ids, together with the hostname read
        // from instance.
        sessionStore = new VitalenceRequester(instance, R.string.vitalence_api_url, hostname, R.string.vitalence_api_key);
        sessionStore.setUseProxy(false);
        ((Virtuagym) instance).imageUrls = new AssetLoader(instance, instance.getStaticHostname())
                .setUrlResource(ImageType.WORKOUT_THUMB, R.string.workout_thumbnail_url)
                .setUrlResource(ImageType.WORKOUT_COVERIMG, R.string.workout_coverimg_url)
                .setUrlResource(ImageType.ACTIVITY_THUMBNAIL, R.string.activity_thumbnail_url)
                .setUrlResource(ImageType.ACTIVITY_STILL, R.string.activity_still_url)
                .setUrlResource(ImageType.ACTIVITY_VIDEO, R.string.activity_video_url)
                .setUrlResource(ImageType.PROFILEPIC, R.string.profile_picture_url)
                .setUrlResource(ImageType.PROFILE_COVERIMG, R.string.profile_coverimg_url)
                .setUrlResource(ImageType.MENU_COVERIMG, R.string.menu_coverimg_url)
                .setUrlResource(ImageType.BANNER, R.string.banner_url);
        // see if we're authenticated with one of the auth modes and set credentials accordingly
        if ("authtype.facebook".equals(settings.getAuthType())) {
            // Facebook credentials are set only when an active session exists. The expiry is
            // passed as epoch milliseconds from Date.getTime.
            Session session = Session.getActiveSession();
            if (session != null) {
                String token = session.getAccessToken();
                Date expires = session.getExpirationDate();
                sessionStore.setFacebookCredentials(token, expires.getTime());
            }
        } else if ("authtype.basicauth".equals(settings.getAuthType())) {
            // Basic auth uses the stored email and password. Any auth type other than Facebook or
            // basic auth sets no credentials.
            String email = settings.getEmail();
            String password = settings.getPassword();
            sessionStore.setBasicCredentials(email, password);
        }
        ((Virtuagym) instance).signupProUrl = instance.getString(R.string.signup_pro_url, hostname);
    }

    public static String getAssetLocale() {
        return instance.getString(R.string.asset_locale);
    }

    /**
     * Check whether asset files with the given locale are downloaded and in use.
     *
     * @param preferredLocale -- what we'd like to have
     * @return true if the locale preference is what we have
     */
    public static boolean isPreloadDone(String preferredLocale) {
        // Starts false, so a missing stored locale counts as not done. The match is exact and
        // case-sensitive: "en" against "en_US" is false, and so is a null preferredLocale.
        boolean done = false;
        String preloadedLocale = settings.getOptionalString("velrato.preload.locale");
        if (preloadedLocale != null) {
            done = preloadedLocale.equals(preferredLocale);
        }
        DebugLog.logVerbose("Virtuagym", "preloadDone: preferred='" + preferredLocale + "', preloaded='" + preloadedLocale + "'. Done? " + (done ? "YAY" : "NAY"));
        return done;
    }

    public static boolean isPlanFeatureEnabled() {
        // hasClubWorkouts is queried on every call, even when the platform or creation flag alone
        // would decide the result.
        boolean hasClub = database.hasClubWorkouts(settings.isProUserActive());
        Resources resources = instance.getResources();
        // && binds tighter than ||, so the club-plans flag counts only when club workouts exist,
        // while either other flag enables plans on its own. Example: club flag on, no club
        // workouts, other flags off gives false.
        return settings.getBooleanOrInit("feature.enable_club_plans", resources.getBoolean(R.bool.feature_enable_club_plans_default)) && hasClub
                || settings.getBooleanOrInit("feature.enable_platform_plans", resources.getBoolean(R.bool.feature_enable_platform_plans_default))
                || settings.getBooleanOrInit("feature.enable_plan_creation", resources.getBoolean(R.bool.feature_enable_plan_creation_default));
    }

    public static int getGradientEndColor(Context context) {
        // 0xffffffff and Integer.MIN_VALUE mark "not set", so a stored opaque white also falls back
        // to the resource colour. Alpha is dropped and the result is opaque. Example: 0x00336699
        // becomes "#336699", which parses to 0xff336699.
        int color = settings.getIntOrInit("primary_club.gradient_end", Integer.MIN_VALUE);
        return color != 0xffffffff && color != Integer.MIN_VALUE ? Color.parseColor(String.format("#%06X", color & 0xffffff)) : context.getResources().getColor(R.color.bg_actionbar);
    }

    public static int getAccentColor(Context context) {
        // Only 0xffffffff counts as unset here, so a stored opaque white falls back to the blue
        // accent resource. Integer.MIN_VALUE is treated as a real colour and gives opaque black.
        // Alpha is dropped, so 0x80FF0000 gives 0xFFFF0000.
        int color = settings.getIntOrInit("primary_club.accent_color", 0xffffffff);
        return color != 0xffffffff ? Color.parseColor(String.format("#%06X", color & 0xffffff)) : context.getResources().getColor(R.color.accent_color_blue);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is assigned after super.onCreate and before any step below that reads it
        // through the static helpers.
        instance = this;
        Context appContext = this.getBaseContext();
        AnalyticsUtils.initTracker(appContext);
        database = new VelratoDbHelper(appContext, "virtuagym.db");
        // Opening the database here makes SQLiteOpenHelper create or upgrade the schema at startup
        // rather than on the first query.
        database.getWritableDatabase();

        // Must follow the instance assignment, because loadSoundSettings reads resources through
        // instance.
        loadSoundSettings();

        voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        cheerPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // No sounds are loaded here; ensureAudioLoaded has to run before the tick and end signals
        // can play.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        // false turns the dev/test mode off.
        initSession(false);

        setCrashReporterData();
        d.f(settings.getEmail());
        d.d(settings.getUserId() + "");
        d.e(settings.getEmail());
        d.a("club_id", settings.getPrimaryClub());
        d.a("is_pro", settings.isProUserActive());
    }

    @Override
    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper keeps the opened database, so repeated calls return the same connection
        // while it stays open.
        return database.getWritableDatabase();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AssetLoader.clearCaches();
    }

    private static void playFile(MediaPlayer mediaPlayer, String assetFilePath) {
        // reset returns the player to its idle state, which setDataSource needs when the player
        // has been used before.
        mediaPlayer.reset();
        try {
            AudioManager audioManager = (AudioManager) instance.getSystemService(Context.AUDIO_SERVICE);
            AudioManager.OnAudioFocusChangeListener focusListener = new NoOpAudioFocusListener();
            // Transient may-duck focus lets other apps lower their volume while the short clip
            // plays.
            int grant = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            DebugLog.logDebug("Virtuagym", "playFile: focus granted? " + (grant == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "YES" : "NO"));
            AssetFileDescriptor afd = assets.openFd(assetFilePath);
            // An asset descriptor covers a region inside the packaged file, so the offset and
            // length must be passed. openFd works only for assets stored uncompressed.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Playback goes ahead even when focus is denied.
            if (grant == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // release the audio focus again once playback has completed
                mediaPlayer.setOnCompletionListener(new AudioFocusAbandonListener(audioManager, focusListener));
            }
            // Android lets the caller close the descriptor as soon as setDataSource returns.
            afd.close();
            // prepare is synchronous and blocks the calling thread until the clip is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // An IOException, such as a missing asset, is logged and nothing plays.
            DebugLog.logErrorWithThrowable("Virtuagym", "playFile: ", e);
        }
    }

    public static void loadThumbnail(Context context, ImageView thumbnailImageView, String folderName, String thumbnailName) {
        if (context != null) {
            // Example: folder workouts and name a.jpg give the static host followed by
            // /thumb/workouts/a.jpg. A null context skips loading.
            String thumbnailUrl = instance.getStaticHostname() + "/thumb/" + folderName + "/" + thumbnailName;
            // DiskCacheStrategy.ALL keeps both the downloaded image and the centre-cropped result
            // on disk.
            Glide.with(context).load(thumbnailUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnailImageView);
        }
    }

    /**
     * Clears the local tables through the database helper and removes all primary_club. and
     * feature. preferences. It then logs out through settings.
     */
    public static void resetLocalData() {
        database.deleteAllActivityInstances();
        database.deleteCustomPlans();
        database.deleteAllClubs();
        database.deleteClubPlans();
        database.deleteClubActivities();
        database.deleteAllBodymetrics();
        database.deleteBanners();
        database.deleteAllDownloadQueue();
        database.deleteAllGroups();
        database.deleteAllSocialUpdates();
        database.deleteAllChallenges();
        database.deleteAllUsers();
        database.deleteAllNavigationItems();
        settings.clearPrefixGroup("primary_club.");
        settings.clearPrefixGroup("feature.");
        settings.logout();
    }

    public void openFacebookPage(Activity activity) {
        if (!settings.hasPrimaryClub()) {

        }
        // Without a stored URL nothing happens. Otherwise the URL goes to whatever app handles
        // ACTION_VIEW for it.
        String facebookUrl = settings.getString("primary_club.facebook_url", null);
        if (facebookUrl != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        }
    }

    public static void applyClubBranding(ImageView background, ImageView dialogLogo, ImageView actionBarLogo) {
        String logoUrl = settings.getOptionalString("primary_club.logo");
        // If the logo URL is missing or its asset isn't downloaded yet, all three views get the
        // built-in branding images.
        if (logoUrl != null && AssetLoader.isAssetDownloaded(ImageType.MISC, logoUrl)) {
            String backgroundUrl = settings.getOptionalString("primary_club.logo_bg");
            if (backgroundUrl != null) {
                // A stored background image is used instead of the gradient.
                background.setImageBitmap(AssetLoader.getProfilePicture(backgroundUrl));
            } else {
                // Integer.MIN_VALUE and 0xffffffff mark an unset end. A gradient is drawn only when both ends
                // are stored, and OR-ing 0xff000000 makes both ends opaque.
                int gradientStart = settings.getIntOrInit("primary_club.gradient_start", Integer.MIN_VALUE);
                int gradientEnd = settings.getIntOrInit("primary_club.gradient_end", Integer.MIN_VALUE);
                //  set or create gradient
                if (gradientStart != Integer.MIN_VALUE && gradientStart != 0xffffffff && gradientEnd != Integer.MIN_VALUE && gradientEnd != 0xffffffff) {
                    background.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{gradientStart|0xff000000, gradientEnd|0xff000000}));
                } else {
                    background.setImageResource(R.drawable.img_branding_logo_bg);
                }
            }
            // The same Bitmap is set on both logo views.
            Bitmap logo = AssetLoader.getProfilePicture(logoUrl);
            actionBarLogo.setImageBitmap(logo);
            dialogLogo.setImageBitmap(logo);
        } else {
            background.setImageResource(R.drawable.img_branding_logo_bg);
            actionBarLogo.setImageResource(R.drawable.img_branding_logo);
            dialogLogo.setImageResource(R.drawable.img_branding_logo);
        }
    }
}
