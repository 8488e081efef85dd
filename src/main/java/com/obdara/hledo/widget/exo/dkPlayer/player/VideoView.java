package com.obdara.hledo.widget.exo.dkPlayer.player;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dormelor.sdk.library.RenderViewFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.obdara.hledo.root.player.controller.TikTokController;

import java.util.ArrayList;
import java.util.List;

/**
 * A video view on ExoPlayer: plays one URL into the render view its factory makes and reports its
 * play state (the STATE_ values) to its controller and listeners.
 */
public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;

    /** Hears the play state changes and the player's errors. */
    public abstract static class PlayerEventListener {
        public void onPlayStateChanged(int playState) {}

        public void onPlayerError(ExoPlaybackException error) {}
    }

    private final List<PlayerEventListener> listeners = new ArrayList<>();
    private RenderViewFactory renderViewFactory = RenderViewFactory.create();
    private TextureView renderView;
    private TikTokController controller;
    private ExoPlayer player;
    private String url;
    private int playState = STATE_IDLE;
    /** Where the next start begins (ms); kept by replay(false), cleared by release(). */
    private long curPosition;
    private float speed = 1f;
    private boolean looping;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            syncState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            syncState();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            setPlayState(STATE_ERROR);
            for (PlayerEventListener l : new ArrayList<>(listeners)) l.onPlayerError((ExoPlaybackException) error);
        }
    };

    public VideoView(Context context) {
        super(context);
    }

    public void setRenderViewFactory(RenderViewFactory factory) {
        renderViewFactory = factory;
    }

    /** Puts the controller over the video; it is told each play state. */
    public void setVideoController(TikTokController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) addView(controller);
    }

    /** Makes this the only listener, in place of those set before. */
    public void setOnStateChangeListener(PlayerEventListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The source's data; subclasses may put a cache in front. */
    protected DataSource.Factory dataSourceFactory() {
        return new DefaultDataSource.Factory(getContext());
    }

    /** Plays the URL from curPosition, in a new player. */
    public void start() {
        releasePlayer();
        if (renderView == null) {
            renderView = renderViewFactory.createRenderView(getContext());
            addView(renderView, 0);
        }
        player = new ExoPlayer.Builder(getContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory()))
                .build();
        player.addListener(playerListener);
        player.setVideoTextureView(renderView);
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setPlaybackSpeed(speed);
        player.setMediaItem(MediaItem.fromUri(url == null ? "" : url), curPosition);
        player.setPlayWhenReady(true);
        setPlayState(STATE_PREPARING);
        player.prepare();
    }

    /** Starts the URL again, from 0 or from where it is. */
    public void replay(boolean resetPosition) {
        curPosition = resetPosition ? 0 : getCurPosition();
        start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    /** Plays on; an ended video plays again from the start. */
    public void resume() {
        if (player == null) return;
        if (player.getPlaybackState() == Player.STATE_ENDED) player.seekTo(0);
        player.play();
    }

    /** Stops and frees the player; the position and the state listeners are cleared. */
    public void release() {
        releasePlayer();
        curPosition = 0;
        setPlayState(STATE_IDLE);
        listeners.clear();
    }

    private void releasePlayer() {
        if (player == null) return;
        player.removeListener(playerListener);
        player.release();
        player = null;
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) player.setPlaybackSpeed(speed);
    }

    /** Repeats the video; an ended one starts again. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player == null) return;
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        if (looping && player.getPlaybackState() == Player.STATE_ENDED) resume();
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady()
                && (playState == STATE_PLAYING || playState == STATE_BUFFERING);
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : curPosition;
    }

    public long getCurPosition() {
        return getCurrentPosition();
    }

    /** Seeks there now, and the next start begins there. */
    public void setCurPosition(long position) {
        curPosition = position;
        seekTo(position);
    }

    /** The video's length in ms, 0 while unknown. */
    public long getVideoDuration() {
        long d = player != null ? player.getDuration() : 0;
        return d < 0 ? 0 : d;
    }

    public long getDuration() {
        return getVideoDuration();
    }

    private void syncState() {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                setPlayState(STATE_BUFFERING);
                break;
            case Player.STATE_READY:
                setPlayState(player.getPlayWhenReady() ? STATE_PLAYING : STATE_PAUSED);
                break;
            case Player.STATE_ENDED:
                setPlayState(STATE_PLAYBACK_COMPLETED);
                break;
            default:
                break;
        }
    }

    private void setPlayState(int state) {
        if (state == playState) return;
        playState = state;
        if (controller != null) controller.setPlayState(state);
        for (PlayerEventListener l : new ArrayList<>(listeners)) l.onPlayStateChanged(state);
    }
}
