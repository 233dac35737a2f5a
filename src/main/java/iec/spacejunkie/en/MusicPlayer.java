/*
 * Wraps one MediaPlayer whose playback is driven by a level from 0 to maxVol: a nonzero level sets
 * the volume to level/maxVol and starts playback, while level 0 only mutes it. The last level is
 * kept in the static curVol, which every instance shares, and a rise from 0 rewinds the sound to
 * its start. When playback completes, the player restarts it at full level unless the last level
 * was 0.
 */
package iec.spacejunkie.en;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MusicPlayer implements MediaPlayer.OnCompletionListener{
	public static final int NO_PLAYER                           = -1;
	public static final int UNREALIZED                          = 1;
	public static final int REALIZED                            = 2;
	public static final int PREFETCHED                          = 3;
	public static final int STARTED                             = 4;
	public static final int CLOSED                              = 5;
	private MediaPlayer mediaPlayer ;
	public int playCount ;
	boolean   hide                  = false;
	boolean   notActive;
	int       maxVol                = 100;
	/**
	 * Static, so a level set on any instance changes the rewind and replay behaviour of all
	 * others.
	 */
	static int curVol = 0;
	boolean looping = false;
	
	Activity activity;

    public MusicPlayer(Activity a,int id){
    	activity = a;
        load(id);
    }
    public MusicPlayer(Activity a){
    	activity = a;
    }
    public void load(int id) {
    	mediaPlayer = MediaPlayer.create(activity, id);
    	mediaPlayer.setOnCompletionListener(this);
    	// Makes hardware volume keys control the music stream while the activity is in front.
    	activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
    public void setLevel(int l){
    	setlevel(  l);
    }
    public void setlevel(int l){
    	// Muting keeps the player running silently; nothing is paused or stopped.
    	if(l==0|| hide){
    		mediaPlayer.setVolume(0, 0);
    	
    	}else{
    		try{
        		// When the previous level was 0, for example after stop, playback restarts from
        		// the beginning.
        		if(curVol==0)
        			mediaPlayer.seekTo(0);
        		// With maxVol 100, a level of 50 gives a volume of 0.5 on both channels.
        		float volume = (float)l/maxVol;
        	mediaPlayer.setVolume( volume, volume);
        	mediaPlayer.start();
        	}catch(Exception e){
        		e.printStackTrace();
        	}
    	}
    	// Stored even when muting, so a later play() with no level stays silent.
    	curVol = l;
    }
    public void destroyAt() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Cleared so the null checks in the play and stop methods turn them into no-ops after
			// release.
			mediaPlayer = null;
		}
	}

	public void destroyAll() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
    
    public void setLooping(boolean islooping){
    	looping = islooping;
    	mediaPlayer.setLooping(islooping);
    }
    public void play(int loopCount,int level){
    	if(mediaPlayer!=null){
    		// Records the count only; looping is not applied by this overload.
    		this.playCount = loopCount;
    		this.setlevel(level);
    	}
    }
    public void play(int level){
    	if(mediaPlayer!=null){
    		mediaPlayer.setLooping(looping);
    		
    		setlevel(level);
    		
    	}
    }
    public void play(){
    	if(mediaPlayer!=null){
    		mediaPlayer.setLooping(looping);
    		// Resumes at the shared last level, which may come from another instance.
    		setlevel(curVol);
    	}
    }
    public void setPlayCount(int loopCount){
    	this.playCount = loopCount;
    }

	/**
	 * Only NO_PLAYER, STARTED or PREFETCHED are ever returned.
	 */
	public int getPlayState() {
		if (mediaPlayer == null)
			return NO_PLAYER;
		else if (mediaPlayer.isPlaying())
			return STARTED;
		else
			// 已加载但未在播放，视为预取完成状态
			return PREFETCHED;
	}
    public void stop(){
    	if(mediaPlayer!=null){
    		// Setting level 0 also sets curVol to 0, so the next nonzero level rewinds to the
    		// start.
    		setlevel(0);
    	}
    }
	@Override
	public void onCompletion(MediaPlayer mp) {
		System.out.println("************end************");
		// Restarts at full level (maxVol) whenever the last level was not 0. playCount drops
		// only for non-looping playback.
		if(curVol!=0&&getPlayState()!=STARTED){
			setlevel(maxVol);
			System.out.println("play");
			if(looping==false)
			playCount --;
			}
	}
}
