package player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

// Plays a stream URL with the platform's MediaPlayer.
public class Player {
    private MediaPlayer mediaPlayer;

    // Stops and releases the stream playing now; a non-null url then starts once prepared.
    public void setSource(String url) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (url == null) {
            return;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            Log.e("Player", "Cannot play " + url, e);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
        this.mediaPlayer = mediaPlayer;
    }

    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }
}
