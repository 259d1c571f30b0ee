/*
 * A singleton that, once init has run, logs its stats about once a second and resets per-frame
 * counters; update must be called each frame to drive it. Levels rank testing below development
 * below editing, and the static checks compare a requested level with the current one.
 */
package com.eldarix.utils;

import com.badlogic.gdx.Gdx;
import com.renrevex.engine.utils.StringUtils;

import java.util.ArrayList;

public class Profiler {

	public static final String TAG = "Profiler";

	public static final int LEVEL_TESTING = 1;
	public static final int LEVEL_DEVELOPMENT = 2;
	public static final int LEVEL_EDITING = 3;

	public static boolean IS_PROFILING = false;
	private static Profiler profiler;

	public static boolean is(int type) {
		return profiler != null && type == profiler.level;
	}

	public static boolean isAtLeast(int type) {
		// True when the current level is this high or higher: at editing, asking for testing or
		// development also passes.
		return profiler != null && type <= profiler.level;
	}

	private float time;

	public int level = LEVEL_DEVELOPMENT;

	public static Profiler init(int level) {
		// Only the first call creates the instance; later calls just change its level.
		if (profiler == null) {
			profiler = new Profiler();
			IS_PROFILING = true;
		}

		profiler.level = level;

		return profiler;
	}

	public static Profiler get() {
		return profiler;
	}

	public static void update() {
		if (profiler != null)
			profiler.updateFrame();
	}

	public static FpsStats FPS_STATS;
	public static VisibleCountStats VISIBLE_STATS;

	public ArrayList<Stats> stats;

	StringBuilder sb = new StringBuilder();

	private Profiler() {
		super();

		// The public static stats are set here, so they stay null until the first init.
		FPS_STATS = new FpsStats();
		VISIBLE_STATS = new VisibleCountStats();

		level = LEVEL_DEVELOPMENT;

		stats = new ArrayList<Profiler.Stats>();
		stats.add(FPS_STATS);
		stats.add(VISIBLE_STATS);
	}

	private void updateFrame() {
		time += Gdx.graphics.getDeltaTime();

		// Log the collected stats once per second
		if (time >= 1) {
			// Any overshoot is dropped: a frame ending at 1.02 seconds restarts the clock at 0.
			time = 0;

			sb.setLength(0);

			int size2 = stats.size();
			for (int j = 0; j < size2; j++) {
				Stats stats = this.stats.get(j);
				stats.displayStats(sb);
				sb.append(" | ");
			}

			Gdx.app.log(TAG, sb.toString());
		}

		// Stats reset after logging, so a logged visible count covers only what was added since
		// the previous frame's reset.
		int size = stats.size();
		for (int i = 0; i < size; i++) {
			Stats stats = this.stats.get(i);
			stats.updateStats();
		}
	}

	public interface Stats {

		void updateStats();

		void displayStats(StringBuilder sb);

	}

	public static class FpsStats implements Stats {

		public void updateStats() {
			// Do Nothing...
		}

		public void displayStats(StringBuilder sb) {
			sb.append("FPS ");
			StringUtils.append(sb, Gdx.graphics.getFramesPerSecond());
		}

	}

	public static class VisibleCountStats implements Stats {

		public int count;

		public void updateStats() {
			count = 0;
		}

		public void displayStats(StringBuilder sb) {
			sb.append("Visible ");
			StringUtils.append(sb, count);
		}

	}

}
