package calsalio.engine;

import android.view.KeyEvent;

import calsalio.core.ApplicationData;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.gui.Achievements;
import calsalio.gui.AfterRaceScreen;
import calsalio.gui.CarDestroyedScreen;
import calsalio.gui.Career;
import calsalio.gui.EditChampionshipsUserName;
import calsalio.gui.Game;
import calsalio.gui.QualificationRaceResultScreen;
import calsalio.gui.SelectDriver;
import calsalio.gui.SelectGameMode;
import calsalio.gui.SelectLapNo;
import calsalio.gui.SelectTeam;
import calsalio.gui.SelectTrack;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.ObjectsCache;
import calsalio.quadbikespro.Options;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * The race: the level, the karts in race order, the game state, and the frame the main loop
 * updates and draws while a level is loaded (gl not null).
 */
public class Engine {
	public static Engine m_Engine;
	public static GameLevel gl;
	public static Vector players = new Vector();
	public static int currentTrackID;
	public static int maxNumLaps = 1;
	public static boolean stopAndGo;
	public static PitStopGame pitStopGame = new PitStopGame();
	public static int achievementsCounter;
	public static boolean noCollisions = true;
	public static int weatherState;
	public static int[] wheatherType = new int[11];
	public static LevelMap levelMap;
	public static float timeMultiplier = 1.0f;
	public static CGRainSystem rainSystem = new CGRainSystem();
	public static int lastPitStopLap = -2;
	public long m_nDeltaTime;
	public long m_nCurrentTime;

	private static final boolean[] NIGHT_TRACKS = {false, false, false, true, false, false, false, true, false, false, true};
	private static final long NO_TIME = 99999999L;
	private static HumanMotor localPlayer;
	private static Bot tutorialOpponent;
	private static Random random = new Random();
	private IGameState state;
	/** The textures this level's load made; CleanTrack frees them (screens made since keep theirs). */
	private Vector raceTextures = new Vector();

	/**
	 * Loads the level for that track index and puts the karts on the grid; the menus' textures
	 * that led here are freed first.
	 */
	public Engine(int track) {
		TextureManager.ClearAndroidTextures();
		Vector before = TextureManager.GetTextures();
		m_Engine = this;
		currentTrackID = track;
		UserData.currentTrack = track;
		wheatherType[track] = weatherState == 2 ? CGRainSystem.modeRain : CGRainSystem.modeNone;
		try {
			gl = new GameLevel();
		} catch (IOException e) {
			throw new RuntimeException("level data unreadable", e);
		}
		Track.firstPassGameObjects.removeAllElements();
		for (int i = 0; i < gl.tracks.size(); i++)
			gl.road.getTrack(i).processFirstPassObjects();
		levelMap = new LevelMap();
		if (TutorialScreen.tutorialStatus > 0)
			maxNumLaps = Integer.MAX_VALUE; // the tutorial ends by its windows, never at the line
		else if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)
			maxNumLaps = Career.isQualificationRound ? 1 : Career.lapNo;
		else
			maxNumLaps = SelectLapNo.selectedLapNo;
		RestartLevel();
		raceTextures = TextureManager.GetTextures();
		raceTextures.removeAll(before);
	}

	public static HumanMotor getLocalPlayer() {
		return localPlayer;
	}

	public static Bot getTutorialOpponent() {
		return tutorialOpponent;
	}

	public static void RandomWeather() {
		weatherState = (int) (Math.random() * 3);
	}

	public static boolean isItNight(int track) {
		return NIGHT_TRACKS[track];
	}

	/**
	 * In the pit lane: the right side of the road (0.1 to 0.4 of its width from the right band,
	 * not its edge strip) from 10 to 7 navigation points before the line, on the -x straight,
	 * clear of the grid; the tutorial's pit-stop step puts the bike 14 points before the line, so
	 * it can drive into it.
	 */
	public static boolean isInPitstopHard() {
		int i = localPlayer.currentNaviPoint, n = Road.naviPoints.size();
		float side = gl.road.distanceToBand(i, localPlayer.position[0], localPlayer.position[2]);
		return i >= n - 10 && i < n - 6 && side > 0.1f && side < 0.4f;
	}

	private static boolean isQualification() {
		return SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS && Career.isQualificationRound;
	}

	private static String shortName(int driverID) {
		return ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SHORT_NAME_" + (driverID / 2 + 1) + "_" + (driverID % 2 + 1));
	}

	/** A bot a little slower than the player's bike; how much depends on the driver. */
	private static Bot createBot(int driverID) {
		CareerKart kart = Career.getKart(Career.currentKart);
		Bot bot = new Bot();
		bot.setDriverID(driverID);
		bot.setNick(shortName(driverID));
		bot.setSkin(driverID / 2);
		bot.setMaxSpeed(-Career.getTopSpeed(kart.power) * (0.84f + 0.01f * (driverID % 10)));
		bot.setAcceleration(Career.getTopAccel(kart.momentum));
		return bot;
	}

	/**
	 * The bots the player did not meet in qualification get times between min and max (ms); then
	 * every player is sorted by time.
	 */
	public static void randomQualificationTimes(long min, long max) {
		int me = localPlayer.getDriverID();
		for (int id = 0, made = 0; made < 11; id++) {
			if (id == me)
				continue;
			Bot bot = createBot(id);
			bot.totalTime = min + (long) (random.nextDouble() * (max - min));
			players.addElement(bot);
			made++;
		}
		sortPlayers(true);
	}

	public void EnterState(IGameState newState) {
		if (state != null)
			state.OnLeave();
		state = newState;
		state.OnEnter();
	}

	/**
	 * Unloads the level: the main loop stops updating and drawing the race, its textures are freed;
	 * a tutorial left early ends.
	 */
	public void CleanTrack() {
		gl = null;
		for (int i = 0; i < raceTextures.size(); i++)
			TextureManager.DeleteAndroidTexture((CGAndroidTexture) raceTextures.elementAt(i));
		raceTextures.removeAllElements();
		stopAndGo = false;
		TutorialScreen.tutorialStatus = 0;
	}

	/**
	 * Karts back on the grid behind the line on the last piece (front to back in grid order),
	 * timers, HUD and replay reset, then the "get ready" state.
	 */
	public void RestartLevel() {
		int me = SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS ? Career.teamID * 2 + Career.driverID
				: SelectTeam.selectedTeam * 2 + SelectDriver.driverID;
		localPlayer = new HumanMotor();
		localPlayer.setDriverID(me);
		localPlayer.setNick(SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS ? EditChampionshipsUserName.playerNick : shortName(me));
		localPlayer.setSkin(Career.currentKart);
		players.removeAllElements();
		tutorialOpponent = null;
		if (TutorialScreen.tutorialStatus > 0) {
			// one opponent at about half the player's top speed, so he can be overtaken
			tutorialOpponent = createBot(me == 0 ? 1 : 0);
			tutorialOpponent.setMaxSpeed(tutorialOpponent.maxSpeed / 2);
			players.addElement(tutorialOpponent);
			players.addElement(localPlayer);
		} else if (isQualification())
			players.addElement(localPlayer);
		else if (SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)
			for (int i = 0; i < 12; i++)
				players.addElement(Career.qualificationPos[i] == me ? localPlayer : createBot(Career.qualificationPos[i]));
		else {
			for (int id = 0; players.size() < 11; id++)
				if (id != me)
					players.addElement(createBot(id));
			players.addElement(localPlayer);
		}

		int last = gl.tracks.size() - 1;
		int n = Road.naviPoints.size();
		float[] a = gl.road.getNavigationPoint(n - 1).position;
		float[] b = gl.road.getNavigationPoint(0).position;
		float mx = b[0] - a[0], mz = b[2] - a[2];
		float len = (float) Math.sqrt(mx * mx + mz * mz);
		mx /= len;
		mz /= len;
		gl.road.updateVisibleTracks(last);
		stopAndGo = false;
		for (int s = 0, bots = 1; s < players.size(); s++) {
			Kart k = (Kart) players.elementAt(s);
			// two columns, 4.5 apart, the first row 3 behind the line; left of the motion is (mz, -mx)
			float back = 3 + 4.5f * (s / 2);
			float side = s % 2 == 0 ? 1.5f : -1.5f;
			k.setPosition(b[0] - mx * back + mz * side, b[1], b[2] - mz * back - mx * side);
			k.setRotation((float) Math.toDegrees(Math.atan2(-mz, -mx)));
			k.numFinishedLaps = -1;
			k.currentTrackID = last;
			k.startID = k == localPlayer ? 0 : bots++;
			int np = gl.road.getNearestNaviPoint(k.position[0], k.position[2]);
			float[] p = gl.road.getNavigationPoint(np).position;
			if ((p[0] - k.position[0]) * mx + (p[2] - k.position[2]) * mz < 0)
				np = (np + 1) % n;
			k.currentNaviPoint = np;
			k.update(0);
		}

		noCollisions = true;
		achievementsCounter = 0;
		lastPitStopLap = -2;
		pitStopGame.pitStopState = 0;
		m_nCurrentTime = 0;
		ReplayKart.reset();
		HUD.reset();
		CameraManager.setCameraRotation(localPlayer.getRotation());
		CameraManager.update(0);
		EnterState(new GetReadyHSGameState(currentTrackID, 0));
	}

	/**
	 * How far the kart is along the race, in navigation points from the line (laps * points +
	 * the nearest point + the way from it to the next one). A kart just before the line whose
	 * nearest point lies past it (or the other way round) is moved by a lap.
	 */
	private static float progress(Kart k) {
		int n = Road.naviPoints.size();
		int last = gl.tracks.size() - 1;
		int i = gl.road.getNearestNaviPoint(k.position[0], k.position[2]);
		float p = k.numFinishedLaps * n + i;
		int piece = gl.road.getNavigationPoint(i).trackID;
		if (piece == 0 && k.currentTrackID == last)
			p += n;
		else if (piece == last && k.currentTrackID == 0)
			p -= n;
		float[] a = gl.road.getNavigationPoint(i).position;
		float[] b = gl.road.getNavigationPoint((i + 1) % n).position;
		float dx = b[0] - a[0], dz = b[2] - a[2];
		return p + ((k.position[0] - a[0]) * dx + (k.position[2] - a[2]) * dz) / (dx * dx + dz * dz);
	}

	/**
	 * Stable sort of players, first place first: by total time, or in race order (finished karts
	 * by total time ahead of the others, then the furthest along).
	 */
	private static void sortPlayers(boolean byTime) {
		int count = players.size();
		Kart[] karts = new Kart[count];
		double[] key = new double[count];
		for (int i = 0; i < count; i++) {
			Kart k = (Kart) players.elementAt(i);
			double t = -k.totalTime;
			if (!byTime)
				t = k.passedFinishLine() ? 1e9 + t : progress(k);
			int j = i;
			for (; j > 0 && key[j - 1] < t; j--) {
				karts[j] = karts[j - 1];
				key[j] = key[j - 1];
			}
			karts[j] = k;
			key[j] = t;
		}
		for (int i = 0; i < count; i++)
			players.setElementAt(karts[i], i);
	}

	/**
	 * Every kart still racing gets a total time from its pace so far over the laps it lacks, plus
	 * extraTime; a kart with no time (99999999) keeps it; then players are sorted by time.
	 */
	public void quickUpdateCrash(int extraTime) {
		float raceLength = maxNumLaps * Road.naviPoints.size();
		for (int i = 0; i < players.size(); i++) {
			Kart k = (Kart) players.elementAt(i);
			if (k.passedFinishLine() || k.totalTime == NO_TIME)
				continue;
			float done = Math.max(progress(k), 1);
			k.totalTime = (long) (k.getAbsoluteLapTime() * (raceLength / done)) + extraTime;
		}
		sortPlayers(true);
	}

	/** One frame of the race, while generalGameMode is 1 (racing). */
	public void update(long ms) {
		if (tutorialOpponent != null && TutorialScreen.tutorialStatus == 0)
			CleanTrack(); // the tutorial's last window closed on its end screen
		if (ApplicationData.getGame().generalGameMode != 1)
			return;
		m_nDeltaTime = ms;
		m_nCurrentTime += ms;
		if (stopAndGo && ApplicationData.demoEnabled)
			ApplicationData.countTrialTime(ms);
		if (gl == null)
			return; // the trial's racing time ran out
		float dt = ms * timeMultiplier / 1000.0f;
		state.OnUpdate(dt);

		int last = gl.tracks.size() - 1;
		int before = localPlayer.currentTrackID;
		for (int i = 0; i < players.size(); i++)
			((Kart) players.elementAt(i)).update(dt);
		if (before == last && localPlayer.currentTrackID == 0)
			localPlayer.passedStartLine();
		else if (before == 0 && localPlayer.currentTrackID == last)
			localPlayer.passedStartLineReversed();
		if (stopAndGo)
			for (int i = 0; i < players.size(); i++) {
				Kart k = (Kart) players.elementAt(i);
				if (!k.passedFinishLine())
					k.increaseLapTime(ms);
			}
		sortPlayers(false);
		HUD.update(dt);
		CameraManager.update(dt);
		if (stopAndGo && TutorialScreen.tutorialStatus > 0)
			TutorialScreen.Step((int) ms);
		if (stopAndGo)
			pitStopGame.update(dt);

		if (localPlayer.isCarFailed()) {
			ApplicationData.getGame().pauseGame();
			UIScreen.SetCurrentScreen(new CarDestroyedScreen());
		} else if (localPlayer.passedFinishLine()) {
			finishRace();
		}
	}

	/** The player crossed the line for the last time: the results of section 2. */
	private void finishRace() {
		if (UserData.currentGameMode == 1)
			ReplayKart.save();
		ApplicationData.getGame().generalGameMode = 3;
		if (isQualification()) {
			long pole = Career.getPolepositionTime(Career.raceID);
			randomQualificationTimes(pole, pole + 20 * 1000);
			UIScreen.SetCurrentScreen(new QualificationRaceResultScreen());
		} else {
			if (noCollisions)
				achievementsCounter += ApplicationData.achievements.completeAchievment(Achievements.ACHIEVEMENTS_ID_CLEAN_LICENSE);
			quickUpdateCrash(0);
			int me = localPlayer.getDriverID(), place = players.indexOf(localPlayer), mate = -1;
			boolean career = SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS, won = place == 0, fastest = true;
			for (int i = 0; i < players.size(); i++) {
				Kart k = (Kart) players.elementAt(i);
				if (k.getDriverID() == (me ^ 1))
					mate = i;
				fastest &= localPlayer.bestLapTime <= k.bestLapTime;
			}
			award(Achievements.ACHIEVEMENTS_ID_TEAM_LEADER, career && mate > place);
			award(Achievements.ACHIEVEMENTS_ID_ROOKIE_DRIVER, career);
			award(Achievements.ACHIEVEMENTS_ID_SPEED_DEMON, fastest);
			award(Achievements.ACHIEVEMENTS_ID_AGAINST_ALL_ODDS, won && (!career || Career.qualificationPos[11] == me));
			award(Achievements.ACHIEVEMENTS_ID_CIRCLE_RUNNER, maxNumLaps >= 20);
			award(Achievements.ACHIEVEMENTS_ID_PODIUM_STAND, career && place < 3);
			award(Achievements.ACHIEVEMENTS_ID_TOP_STEP, career && won);
			award(Achievements.ACHIEVEMENTS_ID_RAIN_MASTER, won && weatherState == 2);
			award(Achievements.ACHIEVEMENTS_ID_FAILURE_WHAT_FAILURE, localPlayer.getBodyDamage() < 20); // HUD's damage warning flashes
			award(Achievements.ACHIEVEMENTS_ID_SAND_STORM, won && currentTrackID == 9); // Zerrin Dunes
			award(Achievements.ACHIEVEMENTS_ID_TEAM_PLAYER, mate >= 0 && place + mate == 1);
			award(Achievements.ACHIEVEMENTS_ID_HOT_CHAMPION, won && SelectTrack.temperatureInfo[currentTrackID] >= 30);
			award(Achievements.ACHIEVEMENTS_RACE_NEWBY, !career);
			award(Achievements.ACHIEVEMENTS_WAVE_THEM, !career && won && ((Kart) players.elementAt(1)).totalTime - localPlayer.totalTime > 10000);
			award(Achievements.ACHIEVEMENTS_TIERS_UP, !career && maxNumLaps >= 10);
			UIScreen.SetCurrentScreen(new AfterRaceScreen());
		}
	}

	/** Completes the achievement if cond holds; a newly completed one counts for this race. */
	private static void award(int id, boolean cond) {
		if (cond)
			achievementsCounter += ApplicationData.achievements.completeAchievment(id);
	}

	/** Nothing once the race is over (generalGameMode 3): the result screens cover it. */
	public void draw() {
		if (ApplicationData.getGame().generalGameMode != 1)
			return;
		int w = ApplicationData.screenWidth, h = ApplicationData.screenHeight;
		boolean night = isItNight(currentTrackID);
		// sky and ground behind the 3D stand-in
		Graphic2D.SetClip(0, 0, w, h);
		Graphic2D.SetColor(night ? 0xFF101828 : 0xFF6A9BD0);
		Graphic2D.FillRect(0, 0, w, h / 2);
		Graphic2D.SetColor(night ? 0xFF1C2A18 : 0xFF4A7A3A);
		Graphic2D.FillRect(0, h / 2, w, h - h / 2);

		for (int i = 0; i < Track.firstPassGameObjects.size(); i++)
			((GameObject) Track.firstPassGameObjects.elementAt(i)).render(null);
		for (int i = 0; i < gl.tracks.size(); i++)
			if (gl.road.isTrackVisible(i))
				gl.road.getTrack(i).render(null);
		for (int i = 0; i < Track.transparentGameObjects.size(); i++)
			((GameObject) Track.transparentGameObjects.elementAt(i)).render(null);
		Track.transparentGameObjects.removeAllElements();
		for (int i = 0; i < players.size(); i++) {
			Kart k = (Kart) players.elementAt(i);
			k.render(null);
			// the bike's own transform, for the smoke here and for Smoke.update on the next frame
			k.compositeTransform.setIdentity();
			k.compositeTransform.postTranslate(k.position[0], k.position[1], k.position[2]);
			if (UserData.gfxOnOff && k.getSmoke() != null)
				k.getSmoke().draw();
		}
		localPlayer.drawShadow();

		LensFlare.draw();
		HUD.draw();
		pitStopGame.draw();
		levelMap.draw();
		state.OnDraw();
	}

	/** Fire repairs during the pit stop's state 2; else the state takes the key. */
	public void keyEvent(KeyCommand cmd) {
		if (cmd.pressed && pitStopGame.pitStopState == 2 && (cmd.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || cmd.keyCode == KeyEvent.KEYCODE_ENTER))
			pitStopGame.repair();
		else if (cmd.pressed)
			state.OnKeyPressed(cmd.keyCode);
		else
			state.OnKeyReleased(cmd.keyCode);
	}

	/**
	 * Before the start a touch on the left soft button's corner goes to GetReadyHSGameState (it asks
	 * to abort), any other touch starts as a key does; then the side thirds steer, the middle
	 * launches nitro; in the pit stop's state 2 a touch repairs.
	 */
	public void touchEvent(TouchCommand cmd) {
		if (state instanceof GetReadyHSGameState) {
			CGAndroidTexture sb = ObjectsCache.menuSbOK;
			if (!cmd.onPressed && cmd.x < sb.GetWidth() && cmd.y >= ApplicationData.screenHeight - sb.GetHeight())
				((GetReadyHSGameState) state).processTouchCommand(cmd.x, cmd.y);
			else if (!cmd.onPressed)
				state.OnKeyReleased(KeyEvent.KEYCODE_DPAD_CENTER);
			return;
		}
		int w = ApplicationData.screenWidth;
		Game.leftTouchKeyPressed = cmd.onPressed && cmd.x < w / 3;
		Game.rightTouchKeyPressed = cmd.onPressed && cmd.x > w * 2 / 3;
		if (cmd.onPressed && pitStopGame.pitStopState == 2)
			pitStopGame.repair();
		else if (cmd.onPressed && !Game.leftTouchKeyPressed && !Game.rightTouchKeyPressed)
			localPlayer.launchNitro();
	}
}
