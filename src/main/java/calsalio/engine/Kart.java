/*
 * Base for every kart in a race, holding position, heading, drift, speed and lap data. Each frame,
 * update advances the optional smoke using compositeTransform, eases the drift back toward zero
 * and then calls the subclass hook onUpdate. Lap timing goes through restartLapTimer, reached when
 * the kart passes the start line or moves into track 0; it adds the lap to the total, updates the
 * best lap and counts the lap. initializeShadowMesh has to run before any rendering, because
 * render and subclasses draw the shared static shadowImage. serializeBase and deSerializeBase
 * write and read the common fields in one fixed order.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Kart 
{
	public static final int INITIAL_NAVI_POINT = 2;
	
	private static final float LOD_DISTANCE = 60;	
	
	protected static CGAndroidTexture shadowImage;
	
	private int driverID;
	
	public VectorF3 terrainNormalVector = new VectorF3();
	/**
	 * Smoothed up vector that subclasses blend toward terrainNormalVector; it starts pointing
	 * straight up.
	 */
	public VectorF3 currentNormalVector = new VectorF3();
	{
		this.currentNormalVector.x = 0;
		this.currentNormalVector.y = 1;
		this.currentNormalVector.z = 0;
	}
	
	
	/**
	 * Shared per-kart matrix: render builds it, subclasses may overwrite it, and update passes it
	 * to the smoke.
	 */
	MatrixF44 compositeTransform = new MatrixF44(); 
	
	public int skinID = 0;
	public int startID = -1;
	public float leftRightFactor = 0.5f;
	
	float driftRotation = 0;
	float rotation = 0;
	public float speed = 0;
	float[] position = new float[3];
	float maxSpeed = 0;
	float acceleration = 0;
	
	//kart status
	public int totalPoints;
	public int numFinishedLaps = 0;
	long lapTime; // time for current lap
	public long totalTime; // total time for all laps
	/**
	 * Starts at 10 minutes in milliseconds (600000), so any real first lap is smaller.
	 */
	public long bestLapTime = 10*60*1000L; 
	public int currentTrackID = 0;
	public int currentNaviPoint = INITIAL_NAVI_POINT;
	public float distanceToNextTrack = 0.0f;
	
	private String nick = "";

	/**
	 * Only created when smokes are enabled at construction; every use checks the same flag first.
	 */
	private Smoke smoke=null;

	// kart can use wing if this is true
	protected boolean wingUsageAllowed = true;
	
	public Smoke getSmoke(){
		return smoke;
	}
	
	public void onUpdate(float deltaTime)
	{
		
	}
	
	 public long getAbsoluteLapTime()
	 {
		 return totalTime + lapTime;
	 }
	 
	 public boolean canUseWing()
	 {
		 return wingUsageAllowed;
	 }
	 
	 public void resetDamages()
	 {
		 
	 }
	 
	public Kart(){
		if (ApplicationData.Enable_Smokes) smoke=new Smoke("smoke_particle.png",10);
				
	}
	
	public void update(float deltaTime) 
	{	
		if (UserData.gfxOnOff)
		{
			if (ApplicationData.Enable_Smokes)	smoke.update(deltaTime,compositeTransform);
		}
		
		if (driftRotation > 0)
		{
			// Both branches apply driftRotation -= driftRotation × 5 × deltaTime: 10 with a 0.1 s
			// step becomes 5, and a step of 0.2 s or more reaches or crosses zero.
			driftRotation -= driftRotation/2 * 10 * deltaTime;
		}
		else if (driftRotation < 0)
		{
			driftRotation += -driftRotation/2 * 10 * deltaTime;
		}
		
		onUpdate(deltaTime);		
		
	}

	public void setNick(String _nick) 
	{
		this.nick = _nick;
	}
	
	public String getNick()
	{
		return this.nick;
	}
	
	public void setDriverID(int id)
	{
		driverID = id;
	}		
	
	public int getDriverID()
	{
		return driverID;
	}
	
	public void setCurrentTrack(int id)
	{
		// A lap is counted only when the track id changes to 0; setting 0 again while already on
		// track 0 does nothing.
		if (currentTrackID != id)
		{
			if (id == 0)
			{
				restartLapTimer();
			}
		}
		
		currentTrackID = id;	
	}

	public float getLRFactor()
	{
		return leftRightFactor;
	}
	
	public static void initializeShadowMesh()
	{
		shadowImage = TextureManager.CreateAndroidTexture("/kart_shadow.png");
		CGShadowPlanar.Init();
		CGShadowPlanar.Create(1.9f, 2.3f);
	}
	
	public abstract boolean isVisible();
	public abstract void onNextTrack(int numLaps);
	public abstract void serialize(DataOutputStream dos) throws IOException;
	public abstract void deSerialize(DataInputStream dis) throws IOException;

	
	public void updateDistanceToNextTrack()
	{
		Track currentTrack = Engine.gl.road.getNextTrack(currentTrackID);
		NavigationPoint np = Engine.gl.road.getNavigationPoint(currentTrack.firstNPIndex);
		
		// Squared distance in the XZ plane to the first navigation point of the next track, with
		// no square root; e.g. dx 3 and dz 4 give 25. Height is ignored.
		float vx = position[0]-np.position[0];
		float vz = position[2]-np.position[2];
		
		distanceToNextTrack = vx*vx+vz*vz;		
	}	
	
	public void setSkin(int id)
	{
		this.skinID = id;
	}

	public float getRotation()
	{
		return rotation;
	}
	
	public void passedStartLine()
	{
		restartLapTimer();
	}
	
	public void passedStartLineReversed()
	{
		// Going back over the line takes a lap away, and the count can drop below zero.
		numFinishedLaps--;
	}
	
	public void increaseLapTime(long deltaTime)
	{
		lapTime += deltaTime;
	}
	
	public long getCurrentLapTime()
	{
		return lapTime;
	}
	
	public long getBestLapTime()
	{
		return bestLapTime;
	}
	
	
	public void startLapTimer()
	{
		totalTime = 0;
		lapTime = 0;
	}	
	
	public void restartLapTimer()
	{
		// onNextTrack receives the lap count from before this lap is added.
		onNextTrack(numFinishedLaps);
		totalTime += lapTime;
		
		// The best lap only updates while the finished-lap count is zero or more; e.g. at -1 after
		// reversing, the old best is kept.
		if (lapTime < bestLapTime)
		if (numFinishedLaps >= 0)
		{
			bestLapTime = lapTime;
		}
		
		lapTime = 0;
		numFinishedLaps++;
		
		// Crossing the line allows the wing again.
		wingUsageAllowed = true;
	}	
	
	public boolean passedFinishLine()
	{
		return numFinishedLaps >= Engine.maxNumLaps;
	}
	
	public float[] getPos()
	{
		// Returns the internal array itself, so a caller writing into it moves the kart;
		// getPosition copies into a caller array of length 3 or more.
		return position;
	}
	
	public void getPosition(float[] _pos)
	{
		_pos[0] = position[0];
		_pos[1] = position[1];
		_pos[2] = position[2];
	}
	
	public void setPosition(float x, float y, float z)
	{
		position[0] = x;
		position[1] = y;
		position[2] = z;		
	}
	
	public void setRotation(float angle)
	{
		this.rotation = angle;
	}
	
	public void setSpeed(float _newSpeed) 
	{
		this.speed = _newSpeed;
	}

	public void setMaxSpeed(float max) 
	{
		maxSpeed = max;
	}
	
	public void setAcceleration(float acc) 
	{
		acceleration = acc;
	}

	public void render(Graphics3D g3D) 
	{
		if (this.isVisible())
		{
		// compositeTransform does not place the model here; update hands it to the smoke.
		compositeTransform.setIdentity();		
		compositeTransform.postTranslate(position[0], position[1], position[2]);
		compositeTransform.postRotate(-90.0f - (rotation + driftRotation), 0, 1, 0);
		
		// skinID modulo 12 picks the kart model from the cache, and that model's global matrix
		// then places the shadow.
		EngineObjectsCache.kartsCache[skinID % 12].SetAngleAxisY(-(rotation)+driftRotation+180.0f);
		EngineObjectsCache.kartsCache[skinID % 12].SetPosition(position[0], position[1], position[2]);
		EngineObjectsCache.kartsCache[skinID % 12].SetPosition();
		EngineObjectsCache.kartsCache[skinID % 12].Render();
		
		CGShadowPlanar.Render(shadowImage, EngineObjectsCache.kartsCache[skinID % 12].m_GlobalMatrix);
		
		if (UserData.gfxOnOff)
		{
			if (ApplicationData.Enable_Smokes) smoke.draw();
		}
		}
	}
	
	public void serializeBase(DataOutputStream dos) throws IOException
	{
        // Field order must match deSerializeBase exactly: maxSpeed, nick, totalPoints, startID,
        // skinID.
        dos.writeFloat(maxSpeed);		
        dos.writeUTF(nick);
        dos.writeInt(totalPoints);        
        dos.writeInt(startID);
        dos.writeInt(skinID);
	}
	
	public void deSerializeBase(DataInputStream dis) throws IOException
	{		
		maxSpeed = dis.readFloat();		
		nick = dis.readUTF();
		totalPoints = dis.readInt();
		startID = dis.readInt();
		skinID = dis.readInt();
		// setSkin is called so that subclasses overriding it can react to the loaded skin.
		setSkin(skinID);
	}
	
}
