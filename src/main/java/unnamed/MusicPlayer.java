/*
 * play builds a MIDI player for /sound/<name>.mid, realizes and prefetches it, and applies the
 * shared static volume and the loop count, but does not start it. start plays it, and stop closes
 * the player and drops it. play clears player first, so after a failed load both start and stop do
 * nothing.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer
{
	public Player player;
	public static int volume = 100;

	public final void play(String name, int loop)
	{
		player = null;
		try
		{
			InputStream is = this.getClass().getResourceAsStream(
					"/sound/" + name + ".mid");
			player = Manager.createPlayer(is, "audio/midi");
			if (player.getState() != Player.REALIZED)
			{
				player.realize();
			}
			if (player.getState() != Player.PREFETCHED)
			{
				player.prefetch();
			}
			VolumeControl control = (VolumeControl) player
					.getControl("VolumeControl");
			control.setLevel(volume);
			player.setLoopCount(loop);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void start()
	{
		try
		{
			if (player == null)
			{
				return;
			}
			player.start();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public final void stop()
	{
		try
		{
			if (player == null)
			{
				return;
			}
			player.stop();
			player.close();
			if (player.getState() == Player.STARTED)
			{
				player.close();
			}
			player = null;
			System.gc();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
