/*
 * Process-wide setup and shared singletons. onCreate records the instance, refreshes hosts and
 * paths, then sets up the icon font, Fresco, Universal Image Loader on the cache folder, push and
 * InitServices, in that order. The database and the download client are built lazily, on first
 * request, by synchronized getters that use the application context. The two static helpers hold
 * the SQL for usersInfo and download_table.
 */
package com.dorvetra.migu.xbly.home;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Typeface;

import com.dorvetra.migu.xbly.base.AppStorage;
import com.dorvetra.migu.xbly.config2.AppConfig;
import com.dorvetra.migu.xbly.module.database.XbDatabase;
import com.dorvetra.migu.xbly.module.download.service.DownloadClient;
import com.dorvetra.migu.xbly.utils.CommonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The Application: sets up image loading, push and the services, and holds the database.
 */
public class XbApplication extends Application {
    /** The icon font of the top-bar buttons. */
    public static Typeface sTypeFace;

    /** Set once the X5 web view has finished its init. */
    public static boolean sXbSuccess;

    /**
     * Set in onCreate; null until then, so getMainContext and the lazy getters need onCreate to
     * have run.
     */
    private static XbApplication instance;
    /**
     * Held weakly so the stored activity can still be garbage-collected after it is destroyed.
     */
    private static WeakReference<Activity> mMainActivity;
    /**
     * Built on the first getDatabase call and reused from then on.
     */
    private static XbDatabase database;
    private static DownloadClient downloadClient;

    public static XbApplication getInstance() {
        return instance;
    }

    public static Context getMainContext() {
        // Returns null before onCreate rather than throwing.
        return instance == null ? null : instance.getApplicationContext();
    }

    public static void setmMainActivity(Activity activity) {
        mMainActivity = new WeakReference<>(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the code run later in this method can already reach getMainContext.
        instance = this;
        // Cleared so that each process start builds fresh ones on first use.
        database = null;
        downloadClient = null;
        // Hosts and paths are refreshed before CACHE_DIR and DOWNLOAD_DIR are read, by the image
        // cache below and by InitServices.
        AppConfig.refreshHosts();
        AppConfig.refreshPaths();
        AppStorage.getInstance().init();
        sTypeFace = Typeface.createFromAsset(getAssets(), "fonts/iconfont.ttf");
        initFresco();
        // Cached images are stored in CACHE_DIR under the md5 hex of their key, with no size
        // limit.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(AppConfig.CACHE_DIR), null, CommonUtil::md5Hex))
                .build());
        // The callback only logs the outcome of the registration.
        XGPushManager.registerPush(this, new XbApplicationPushRegisterCallback(this));
        // Runs last, after the paths it serves files from have been set.
        new InitServices(this).start();
    }

    private void initFresco() {
        // A null native library folder switches SoLoader to test mode before Fresco loads
        // anything.
        if (getApplicationInfo().nativeLibraryDir == null) {
            // No native libraries on this host (Robolectric): SoLoader loads none.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(this))
                .setProgressiveJpegConfig(new ProgressiveJpegConfigImpl(this))
                .build());
    }

    /**
     * Synchronized so that concurrent first calls build only one Room database.
     */
    public static synchronized XbDatabase getDatabase() {
        if (database == null) {
            // Migrations run in order, 1 to 2, 2 to 3, 3 to 4. Room refuses to open a database
            // whose version has no path through them.
            database = Room.databaseBuilder(getMainContext(), XbDatabase.class, "dorvetra.db")
                    .addMigrations(new UserInfoMigration(1, 2), new UserInfoMigrationV2(2, 3), new DownStateMigration(3, 4))
                    .build();
        }
        return database;
    }

    /**
     * Synchronized, like getDatabase, so the client and its TaskStateHandler are each created only
     * once.
     */
    public static synchronized DownloadClient getDownloadClient() {
        if (downloadClient == null) {
            downloadClient = new DownloadClient(getMainContext());
            // Writes each task's state into its download_table row.
            new com.dorvetra.migu.xbly.module.download.service.TaskStateHandler();
        }
        return downloadClient;
    }

    /** Rebuilds usersInfo with the current columns (the user signs in again). */
    static void migrationUserInfo(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `usersInfo`");
        // Room checks the table against the entity after the migration, so these columns must
        // match the usersInfo entity exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `usersInfo` (`login` TEXT NOT NULL, `suberId` TEXT, `nickName` TEXT, `mdn` TEXT, `icon` TEXT, `gender` INTEGER NOT NULL, `childNickName` TEXT, `childGender` INTEGER NOT NULL, `childBirthday` INTEGER NOT NULL, `vipFlag` INTEGER NOT NULL, `payMsisdn` TEXT, `uSessionId` TEXT, `uid` TEXT, `mobilePhone` INTEGER NOT NULL, `vipType` INTEGER NOT NULL, `point` INTEGER NOT NULL, `userInfoPoint` INTEGER NOT NULL, `userState` INTEGER NOT NULL, `vipExpiryTime` INTEGER NOT NULL, `todayIsSigned` INTEGER NOT NULL, `yearVip` INTEGER NOT NULL, `foreverVip` INTEGER NOT NULL, `dorvetraVpn` TEXT, PRIMARY KEY(`login`))");
    }

    /** Creates the downloads table with its downState column. */
    static void createDownState(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing download_table as it is; this statement does not add
        // downState to it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`id` TEXT NOT NULL, `title` TEXT, `brief` TEXT, `resType` TEXT, `cover` TEXT, `getWay` TEXT, `token` TEXT, `buyFlag` INTEGER NOT NULL, `collectFlag` INTEGER NOT NULL, `date` INTEGER NOT NULL, `playUrl` TEXT, `version` INTEGER NOT NULL, `dorveTraPlayId` TEXT, `downState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
