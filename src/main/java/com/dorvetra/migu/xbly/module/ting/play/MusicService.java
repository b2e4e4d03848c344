package com.dorvetra.migu.xbly.module.ting.play;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dorvetra.migu.R;
import com.dorvetra.migu.xbly.base.AppExecutors;
import com.dorvetra.migu.xbly.module.cache.VideoCacheManager;
import com.dorvetra.migu.xbly.module.medal.MedalManager;
import com.dorvetra.migu.xbly.module.net.http.RxHttpUtils;
import com.dorvetra.migu.xbly.module.resource.ResourceType;
import com.dorvetra.migu.xbly.module.resource.api.ResourceApi;
import com.dorvetra.migu.xbly.module.resource.bean.ResourceDetailBean;
import com.dorvetra.migu.xbly.module.ting.activity.MiguTingPlayAct;
import com.dorvetra.migu.xbly.module.useraction.UserActionManager;
import com.dorvetra.migu.xbly.module.useraction.bean.AliLogBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Service that handles media playback. It waits for Intents which signal the service to
 * perform specific operations: Play, Pause, Rewind, Skip, etc.
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, PlaybackCallback, PreloadTask.FocusListener {

    static final String logTag = "LumoLandPlayer";

    public static final float duckVolume = 0.1f;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static MusicService instance=null;

    MediaPlayer mediaPlayer = null;
    WifiManager.WifiLock wifiLock;

    NotificationManager notificationManager;

    AudioFocusHelper audioFocusHelper = null;

    TingRetriever retriever;

    // our current media ID, what we are playing or will be playing
    String currentId = "";

    // Represents the current state of the player
    PlayerState state = PlayerState.Retrieving;

    // Indicates if we should start playing immediately after retrieving the music information.
    boolean startWhenReady = false;

    // If non-null, the index to play once retrieval completes; otherwise the next index is played.
    Integer pendingIndex = null;

    // Why playback was paused
    PauseReason pauseReason = PauseReason.UserRequest;

    // Our current foreground audio focus state
    AudioFocus audioFocus = AudioFocus.NoFocusNoDuck;

    // The title of the current song
    String title = "";

    // Album art of the current song
    Bitmap albumArt;

    // ID that identifies our notification
    final int notificationId = 9001;

    /**
     * Request code shared by the content PendingIntent of both notification builders.
     */
    final int contentRequestCode = 9002;

    // are we playing a stream
    boolean isStreaming = false;

    AudioManager audioManager;

    Timer sleepTimer;

    int sleepTime;

    enum AudioFocus {
        NoFocusNoDuck, // we don't have audio focus, and can't duck
        NoFocusCanDuck, // we don't have focus, but can play at a low volume ("ducking")
        Focused    // we have full audio focus
    }

    enum PauseReason {
        UserRequest,  // paused by user request
        FocusLoss,    // paused because of audio focus loss
    }

    boolean firstRun = false;

    public static enum PlayerState {
        Retrieving, // the TingRetriever is retrieving music
        Stopped,    // media player is stopped and not prepared to play
        Preparing,  // media player is preparing...
        Playing,    // playback active (media player ready!). (but the media player may actually be
        // paused in this state if we don't have audio focus. But we stay in this state
        // so that we know we have to resume playback once we get focus back)
        Paused,      // playback paused (media player ready!)
        Completion
    }

    /**
     * Mirrors the state into TingRetriever, refreshes the foreground notification for Paused,
     * Playing, Preparing and Stopped, reports to MedalManager, and broadcasts one action per
     * state. Retrieving and Completion post no notification.
     */
    private void setState(PlayerState state) {
        this.state = state;
        TingRetriever.getInstance(this).state=state;
        String action = null;
        if (state == PlayerState.Paused) {
            showForegroundNotification(title + " (已暂停)");
            action = "com.dorvetra.ting.play.musicplayer.action.PAUSED";
            MedalManager.getInstance().onPlayPaused();
        }else if (state == PlayerState.Playing) {
            showForegroundNotification(title + " (正在播放)");
            action = "com.dorvetra.ting.play.musicplayer.action.PLAYING";
            // Playing requires TingRetriever to have a current item.
            MedalManager.getInstance().onPlayStarted(TingRetriever.getInstance().getCurrentDetail().getId());
        }else if (state == PlayerState.Preparing) {
            showForegroundNotification(title + " (准备中)");
            action = "com.dorvetra.ting.play.musicplayer.action.PREPARING";
            MedalManager.getInstance().onPlayPaused();
        }else if (state == PlayerState.Retrieving) {
            action = "com.dorvetra.ting.play.musicplayer.action.RETRIEVING";
            MedalManager.getInstance().onPlayPaused();
        }else if (state == MusicService.PlayerState.Stopped) {
            action = "com.dorvetra.ting.play.musicplayer.action.STOPPED";
            showForegroundNotification(title + " (已停止)");
            MedalManager.getInstance().onPlayStopped(false);
        }else if (state == PlayerState.Completion) {
            action = "com.dorvetra.ting.play.musicplayer.action.COMPLETION";
            MedalManager.getInstance().onPlayStopped(true);
        }
        sendBroadcast(new Intent(action));
    }

    public PlayerState getState() {
        return state;
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    /**
     * Called when media retrieval is complete
     */
    @Override
    public void onRetrieveComplete() {
        setState(PlayerState.Stopped);

        if (startWhenReady) {
            requestAudioFocus();
            // An index stored by play() or playSelected() during retrieval takes priority over the
            // next index.
            playIndex(pendingIndex==null? TingRetriever.getInstance(this).getNextIndex(false):pendingIndex);
        }
    }


    /**
     * Creates the player once with its listeners. An existing player is reset back to idle,
     * because setDataSource is only allowed in that state.
     */
    void ensurePlayer(){
        if( mediaPlayer ==null){
            mediaPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running during playback with the screen off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }else{
            mediaPlayer.reset();
        }
    }

    @Override
    public void onCreate() {

        firstRun = true;

        instance=this;

        if (android.os.Build.VERSION.SDK_INT <24) {
            wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
                    .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        }else{
            // On API 24 and later, WifiManager is taken from the application context so the
            // service context is not held.
            wifiLock = ((WifiManager)instance.getApplicationContext().getSystemService(WIFI_SERVICE))
                    .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        retriever = TingRetriever.getInstance(this);

        new PreloadTask(retriever, this).execute();

        // Audio focus needs API level 8; below that, focus is treated as always held.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
            audioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        } else {
            audioFocus = AudioFocus.Focused; // no focus feature, so we always "have" audio focus
        }

        mediaButtonReceiver = new ComponentName(this, MusicIntentReceiver.class);
    }

    /**
     * Called when we receive an Intent. When we receive an intent sent to us via startService(),
     * this is the method that gets called. So here we react appropriately depending on the
     * Intent's action, which specifies what is being requested of us.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action =intent.getAction();

        // The first command other than STOP or a sleep request announces START once, so a service
        // started only to stop or set a timer does not announce playback.
        if( !(action.equals("com.dorvetra.migu.musicservice.action.STOP") || action.equals("com.dorvetra.migu.musicservice.action.ACTION_SHUTDOWN_DELAY")) && firstRun){
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
            firstRun = false;
        }

        if (action.equals("com.dorvetra.migu.musicservice.action.TOGGLE_PLAYBACK"))
            togglePlayback();
        else if (action.equals("com.dorvetra.migu.musicservice.action.PLAY")) {
            play();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
        } else if (action.equals("com.dorvetra.migu.musicservice.action.PAUSE")) {
            pause();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.PAUSE"));
        } else if (action.equals("com.dorvetra.migu.musicservice.action.SKIP")) {
            skip();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
        } else if (action.equals("com.dorvetra.migu.musicservice.action.STOP"))
            stop();
        else if (action.equals("com.dorvetra.migu.musicservice.action.REWIND")) {
            rewind();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
        } else if (action.equals("com.dorvetra.migu.musicservice.action.ACTION_SELECTED")) {
            playSelected(intent);
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
        } else if(action.equals("com.dorvetra.migu.musicservice.action.ACTION_SHUTDOWN_DELAY")){
            // The "time" extra is in milliseconds; 0 cancels a pending sleep.
            scheduleSleep(intent.getExtras().getInt("time"));
        }

        // Means we started the service, but don't want it to restart in case it's killed.
        return START_NOT_STICKY;
    }

    void togglePlayback() {
        if (state == PlayerState.Paused || state == PlayerState.Stopped){ //进入播放
            play();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
        }else{  //暂停播放
            pause();
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.PAUSE"));
        }
    }

    void play() {
        try{
            // When the retriever's current item differs from the loaded one, playback restarts
            // from the current index whatever the state. An exception here, when there is no
            // current item yet, falls through to the state checks.
            if(!currentId.equals(retriever.getCurrentDetail().getId())){
                playDefault();
                return;
            }
        }catch (Exception e){
            // ignored: no current item yet
        }

        if (state == PlayerState.Retrieving) {
            // If we are still retrieving media, just set the flag to start playing when we're
            // ready
            pendingIndex = retriever.getCurrentIndex();
            startWhenReady = true;
            return;
        }

        // Get the audio focus
        requestAudioFocus();

        // In Playing, Preparing or Completion, play() only requests focus.
        if (state == PlayerState.Stopped) {
            // If we're stopped, just go ahead to the current song and start playing
            playDefault();
        }else if (state == PlayerState.Paused) {
            // If we're paused, just continue playback and restore the 'foreground service' state.
            setState(PlayerState.Playing);
            updatePlayback();
        }
    }

    void pause() {
        if (state == PlayerState.Retrieving) {
            // If we are still retrieving media, clear the flag that indicates we should start
            // playing when we're ready
            startWhenReady = false;
            return;
        }

        // The MediaPlayer is kept prepared so a later play() resumes from the same position; only
        // foreground, the Wi-Fi lock and audio focus are released.
        if (state == PlayerState.Playing || state == PlayerState.Completion) {
            // Pause media player and cancel the 'foreground service' state.
            setState(PlayerState.Paused);
            mediaPlayer.pause();

            releasePlayer(false);
            releaseAudioFocus();
        }
    }

    void rewind() {
        if (state == PlayerState.Playing || state == PlayerState.Paused
                || state == PlayerState.Stopped || state == PlayerState.Preparing
                || state == PlayerState.Retrieving) {
            requestAudioFocus();

            // Playback only moves when the previous index differs from getLastIndex(true).
            int lastIndex = TingRetriever.getInstance(this).getLastIndex(true);
            int index = TingRetriever.getInstance(this).getPreviousIndex();
            if(lastIndex != index )
                playIndex(index);
        }
    }

    void skip() {
        if (state == PlayerState.Playing || state == PlayerState.Paused
                || state == PlayerState.Stopped || state == PlayerState.Preparing
                || state == PlayerState.Retrieving) {
            requestAudioFocus();

            int lastIndex = TingRetriever.getInstance(this).getLastIndex(true);
            int index = TingRetriever.getInstance(this).getNextIndex(true);
            // When both indexes are 0, skip still plays index 0, where rewind at the same position
            // does nothing.
            if(lastIndex != index || lastIndex==0 && index==0 ){
                playIndex(index);
            }
        }
    }

    void stop() {
            shutdown(false);
    }

    /**
     * justClose forces the stop from any state. The STOP broadcast, TingRetriever release and
     * stopSelf happen on every call.
     */
    void shutdown(boolean justClose){

        if (state == PlayerState.Playing || state == PlayerState.Paused
                || state == PlayerState.Preparing || state == PlayerState.Retrieving || justClose) {
            setState(PlayerState.Stopped);
            // Let go of all resources...
            releasePlayer(true);
            releaseAudioFocus();
        }

        sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.STOP"));

        TingRetriever.release();

        stopSelf();
    }



    /**
     * Releases resources used by the service for playback, which is mostly just the WiFi lock for
     * local playback. If requested, the MediaPlayer is also released. Call this when one is
     * done playing music for the moment.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also be released or
     *                           not
     */
    void releasePlayer(boolean releaseMediaPlayer) {
        // stop being a foreground service
        stopForeground(true);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mediaPlayer != null) {
            // The player is reset before release so it leaves any playing or prepared state first.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // we can also release the Wifi lock, if we're holding it
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    void releaseAudioFocus() {
        // we're giving up audio focus
        if (audioFocus == AudioFocus.Focused && audioFocusHelper != null && audioFocusHelper.abandonFocus()) {
            // The state is only cleared when abandoning focus succeeds.
            audioFocus = AudioFocus.NoFocusNoDuck;
        }
    }

    /**
     * Applies the focus state: with no focus and no ducking it pauses and broadcasts PAUSE;
     * otherwise it sets the volume and starts the player if needed.
     */
    void updatePlayback() {
        if (audioFocus == AudioFocus.NoFocusNoDuck) {
            // If we don't have audio focus and can't duck, we have to pause.
            if (mediaPlayer.isPlaying()) {
                pause();
            }
            // PAUSE is broadcast even when the player was not playing.
            sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.PAUSE"));
            return;
        }
        else if (audioFocus == AudioFocus.NoFocusCanDuck) {
            // Each channel drops to 0.1, a tenth of the stream volume.
            mediaPlayer.setVolume(duckVolume, duckVolume);  // we'll be relatively quiet
        }
        else {
            mediaPlayer.setVolume(1.0f, 1.0f); // we can be loud
        }

        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * A missing "index" extra reads as 0. Selections made while Preparing or in Completion are
     * ignored.
     */
    void playSelected(Intent intent) {
        if (state == PlayerState.Retrieving) {
            // If we are still retrieving media, just set the flag to start playing when we're
            // ready
            pendingIndex = intent.getExtras().getInt("index");
            startWhenReady = true;
            return;
        }

        if (state == PlayerState.Playing || state == PlayerState.Paused
                || state == PlayerState.Stopped) {
            requestAudioFocus();
            playIndex( intent.getExtras().getInt("index"));
        }
    }

    /**
     * Requests audio focus if we don't have it yet.
     */
    void requestAudioFocus() {
        // A refused request leaves the focus state unchanged; updatePlayback then decides whether
        // to play.
        if (audioFocus != AudioFocus.Focused &&
                audioFocusHelper != null && audioFocusHelper.requestFocus()) {
            audioFocus = AudioFocus.Focused;
        }
    }

    /**
     * A negative index means nothing is left to play, so the service stops and shuts down.
     */
    void playIndex(int index) {
        if( index <0 ){ //没有歌要播放了
            setState(PlayerState.Stopped);
            releasePlayer(true);
            // justClose is true so shutdown runs even though the state is already Stopped.
            shutdown(true);
            return;
        }

        // releasePlayer(false) drops foreground and the Wi-Fi lock but keeps the MediaPlayer for
        // ensurePlayer to reset and reuse.
        setState(PlayerState.Stopped);
        releasePlayer(false);

        ResourceDetailBean md = retriever.getItem(index);

        try {
            // A missing item or an empty play URL ends the service instead of preparing.
            if( md==null || md.getPlayUrl()==null || "".equals(md.getPlayUrl())){
                Toast.makeText(this,"没有可播放的音频" ,Toast.LENGTH_LONG).show();
                shutdown(true);
                return;
            }

            if(ResourceType.isAudio(md.getResType())){
                // Audio items are prefetched on the IO executor while the player prepares.
                AppExecutors.getInstance().getIoExecutor().execute(new PrefetchTask(MusicService.this, md));
            }

            UserActionManager.getInstance().addLog(new AliLogBean()
                    .setType("PlayAudio")
                    .setCurrentId(md.getId())
                    .setOthers(""));

            ensurePlayer();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            String playUrl = md.getPlayUrl();
            if(playUrl == null)
                playUrl = "";
            // A .mp3 or .ogg anywhere in the URL routes it through the local caching proxy. The
            // item id is appended as orid with '?' or '&', e.g. "a.mp3" becomes "a.mp3?orid=42"
            // and "a.mp3?x=1" becomes "a.mp3?x=1&orid=42".
            if(playUrl.contains(".mp3") || playUrl.contains(".ogg")){
                HttpProxyCacheServer audioProxy = VideoCacheManager.getInstance().getAudioProxy();
                String orid = md.getId();
                if (orid != null && !orid.isEmpty()){
                    if (playUrl.indexOf('?') == -1){
                        playUrl = playUrl + "?orid=" + orid;
                    }else{
                        playUrl = playUrl + "&orid=" + orid;
                    }
                }
                String proxyUrl = audioProxy.getProxyUrl(playUrl);
                mediaPlayer.setDataSource(proxyUrl);
            }else{
                mediaPlayer.setDataSource(playUrl);
            }

            // play() compares against this id to decide whether to reload from the retriever's
            // current index.
            currentId = md.getId();

            // Tested on the unproxied URL, so proxied http audio still counts as streaming and
            // takes the Wi-Fi lock.
            isStreaming = playUrl.startsWith("http:") || playUrl.startsWith("https:");

            title = md.getTitle();
            setState(PlayerState.Preparing);

            MediaButtonHelper.registerMediaButtonReceiver(audioManager,mediaButtonReceiver);

            // Preparation continues in onPrepared on success and in onError on failure.
            mediaPlayer.prepareAsync();

            // If we are streaming from the internet, we want to hold a Wifi lock, which prevents
            // the Wifi radio from going to sleep while the song is playing. If, on the other hand,
            // we are *not* streaming, we want to release the lock if we were holding it before.
            if (isStreaming) {
                // Each playIndex calls releasePlayer first, which releases a held lock once before
                // this acquire.
                wifiLock.acquire();
            }
            else if (wifiLock.isHeld()) {
                wifiLock.release();
            }
        }
        catch (IOException ex) {
            // If setDataSource throws, the state stays Stopped and preparation never starts.
            ex.printStackTrace();
        }
        catch (IllegalStateException ex) { // just in case
            ex.printStackTrace();
        }
    }

    void playDefault() {
        playIndex(retriever.getCurrentIndex());
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /** Called when media player is done preparing. */
    @Override
    public void onPrepared(MediaPlayer player) {
        // The media player is done preparing. That means we can start playing!
        setState(PlayerState.Playing);
        // This uses the same notificationId, so it replaces the notification posted by setState.
        showNotification(title + " (正在播放)");

        updatePlayback();
    }

    void showNotification(String text){
        // Build the notification object.
        Intent intent = new Intent(getApplicationContext(), MiguTingPlayAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The shared request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates
        // its extras.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), contentRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            Notification nf = new NotificationCompat.Builder(getApplicationContext(), "music")
                    .setContentTitle("Lumo Land")
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pi)
                    .setOngoing(true)
                    .build();
            notificationManager.notify(notificationId, nf);
    }

    void showForegroundNotification(String text) {

        String channelId = "music";
        // The channel is created on every call; creating an existing channel id does not reset the
        // user's settings. Low importance and a null sound keep status updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "music",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null,null);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }

        // Build the notification object.
        Intent intent = new Intent(getApplicationContext(), MiguTingPlayAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), contentRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

            Notification nf = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setChannelId(channelId)
                    .setContentTitle("Lumo Tales")
                    .setContentText(text)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pi)
                    .setOngoing(true)
                    .setSound(null)
                    .build();

            notificationManager.notify(notificationId, nf);

            // Starts foreground service to avoid unexpected kill
            startForeground(notificationId, nf);
    }

    /*
     * Called when there's an error playing media. The first failure of an item refetches its
     * details; a repeated failure warns the user and releases the media player.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ResourceDetailBean md = TingRetriever.getInstance(this).getCurrentDetail();
        // The first failure of an id refetches its details and retries at the current index; a
        // later failure of the same id stops playback.
        if (!failedIds.contains(md.getId())) {
            failedIds.add( md.getId() );
            fetchDetailAndPlay(md, TingRetriever.getInstance(this).getCurrentIndex());
        } else {
            Toast.makeText(getApplicationContext(),"播放出现错误，请稍等...", Toast.LENGTH_SHORT).show();
            setState(PlayerState.Stopped);
            releasePlayer(true);
            releaseAudioFocus();
        }

        // Returning true also keeps MediaPlayer from calling onCompletion after the error.
        return true; // true indicates we handled the error
    }

    /**
     * Called when audio focus is gained; resumes playback.
     */
    @Override
    public void onAudioFocusGained() {
        audioFocus = AudioFocus.Focused;
        // Creates a player if none exists; an existing player is kept as it is.
        if (mediaPlayer == null) {
            ensurePlayer();
        }
        mediaPlayer.setVolume(1.0f,1.0f);
        play();
        sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.START"));
    }

    /**
     * Called when audio focus is lost; ducks or pauses playback.
     */
    @Override
    public void onAudioFocusChanged(boolean canDuck) {
        // True means the focus loss allows ducking.
        audioFocus = canDuck ? AudioFocus.NoFocusCanDuck : AudioFocus.NoFocusNoDuck;
        // Only a playing player is adjusted; a paused one stays paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            updatePlayback();
        }
    }

    /**
     * Called when we've finished playing the media.
     *
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Play mode 1 repeats the current index and mode 0 plays the next one. Mode 2 pauses when
        // the next index equals the current one; other modes do nothing.
        setState(PlayerState.Completion);

        if( TingRetriever.getInstance(this).getCycleMode()==1){
            playIndex(TingRetriever.getInstance(this).getCurrentIndex());
        }else if( TingRetriever.getInstance(this).getCycleMode()==0){
            playIndex(TingRetriever.getInstance(this).getNextIndex(false));
        }else if( TingRetriever.getInstance(this).getCycleMode()==2){

            int index = TingRetriever.getInstance(this).getCurrentIndex();
            int nextIndex = TingRetriever.getInstance(this).getNextIndex(false);

            if( index == nextIndex ){
                pause();
                sendBroadcast(new Intent("com.dorvetra.migu.musicservice.action.PAUSE"));
            }else
                playIndex(nextIndex);
        }
    }


    @Override
    public void onDestroy() {
        // The static instance is cleared before resources are released, so other code no longer
        // reaches a destroyed service.
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);

        instance=null;
        setState(PlayerState.Stopped);
        releasePlayer(true);
        releaseAudioFocus();
        // Service is being killed, so make sure we release our resources

        notificationManager.cancel(notificationId);

        if (sleepTimer != null) {
            sleepTimer.cancel();
        }

        MedalManager.getInstance().onPlayStopped(false);
    }

    public ArrayList<String> failedIds = new ArrayList<String>();

    /**
     * DetailCallback receives the failed item and its index to retry playback once the details
     * arrive.
     */
    public void fetchDetailAndPlay(ResourceDetailBean md,final int index) {
        RxHttpUtils.getInstance().createApi(ResourceApi.class).getDetailApi(md.getId())
                .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DetailCallback(this, md, index));
    }

    ComponentName mediaButtonReceiver;

    /**
     * Any pending timer is cancelled first, so only the latest request applies. SleepTimerTask
     * runs on the Timer's own thread after time milliseconds.
     */
    private void scheduleSleep(int time){

        sleepTime = time;

        if( sleepTimer!=null)
            sleepTimer.cancel();
        if( time==0) {
            return;
        }
        sleepTimer = new Timer();
        sleepTimer.schedule(new SleepTimerTask(this),time);
    }

    public int getSleepTime(){
        return sleepTime;
    }
}
