// Stand-in for the native OpenSL sound device: it keeps the files it is given and records each play.
package com.kytomaki.openslsoundpool;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.renrevex.games.machunter.OpenSLSound;

public class OpenSLSoundPool
{
	public static boolean available = true;

	public final Array<FileHandle> sounds = new Array<FileHandle>();
	public final Array<FileHandle> played = new Array<FileHandle>();

	public OpenSLSoundPool(Context context, int a, int b, int c, int d)
	{
	}

	public OpenSLSound newSound(FileHandle file)
	{
		sounds.add(file);
		return new OpenSLSound(this, sounds.size - 1);
	}

	public int play(int id, float volume)
	{
		played.add(sounds.get(id));
		return played.size;
	}

	public void dispose()
	{
	}
}
