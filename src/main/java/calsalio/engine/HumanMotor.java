/*
 * Draws and updates the player's motorbike. Each frame onUpdate stores the frame time, takes the
 * skin from the career selection and keeps the bike's height from dropping to -1000 or below.
 * render picks a straight, left or right bike model from the shared motor cache by the current
 * steering key and hands it to renderBike2, which tilts the bike to the terrain normal, turns and
 * scales it, then draws the wheels with the same matrix. drawShadow repeats the terrain blend and
 * lays a flat shadow at the ground height. render and drawShadow both change currentNormalVector,
 * so each call in a frame smooths it one more step.
 */
package calsalio.engine;

import android.util.Log;

import calsalio.core.ApplicationData;
import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;
import calsalio.gui.Career;

public class HumanMotor extends HumanKart
{
	public static float DeltaTime;

	static Vector3D dirZ = new Vector3D();
	static Vector3D dirY = new Vector3D();
	static Vector3D dirX = new Vector3D();
	
	
	float deltaTime;
	
	private int pressedKey;
	
	float angle = 0;
	float div = 0;
	float lastY = 0;
	public float lastRotation = 0;
	private float lastPosY = 0;
	
	/**
	 * Starts from the inherited skinID, as the superclass constructors left it, modulo 3, which
	 * gives 0 to 2; onUpdate replaces it with Career.currentKart on every frame.
	 */
	private int skinVariant = skinID % 3;	
	private float tiltAngle=0;
	
	private final int RIGHT_30  = 1;
	private final int RIGHT_60  = 2;
	private final int RIGHT_15  = 5;
	private final int LEFT_30   = 3;
	private final int LEFT_60   = 4;
	private final int LEFT_15   = 6;
	private final int PRESSED_RIGHT = 1;
	private final int PRESSED_LEFT  = 2;
	
	private float pressedTime = 0;
	
	private final float TIME_STEP_1 = 0.05f;
	private final float TIME_STEP_2 = 0.38f;
	private final float TIME_STEP_3 = 0.70f;
	
	/**
	 * Shared cache holding the bike model for each skin and steering pose, plus the wheels mesh;
	 * every render call reads from it.
	 */
	private MotorCache motorCache = EngineObjectsCache.motorCache;
	
	public HumanMotor()
	{
		super();
		this.currentNormalVector.x = 0;
		this.currentNormalVector.y = 1;
		this.currentNormalVector.z = 0;
	}
	
	public void render(Graphics3D g3D)
	{
		if (this.isVisible())
		{
			// Right is checked first, so if both keys read as pressed, the right-leaning model is
			// drawn.
			if (ApplicationData.isRightPressed())
				renderBike2(motorCache.getCGObjectRight30(skinVariant));
			else if (ApplicationData.isLeftPressed())
				renderBike2(motorCache.getCGObjectLeft30(skinVariant));
			else
				renderBike2(motorCache.getCGObjectStright(skinVariant));				
		}		
	}
	
	private final void backToStright()
	{
		// Outside a dead zone of ±0.002 the tilt shrinks by 35% per call, e.g. 1.0 → 0.65 →
		// 0.4225; inside the dead zone the value is left as it is.
		if ( ((tiltAngle >= -0.002f) && (tiltAngle <= 0.002)) == false ) 
			tiltAngle -= (tiltAngle * 0.35f);		
	}

	
	private final void renderBike(CGObject obj)
	{
		// The heading is negated, the drift is added and 180 degrees are added before the object
		// is placed; the shadow then reuses the object's global matrix.
		obj.SetAngleAxisY(-(rotation)+driftRotation+180.0f);
		obj.SetPosition(position[0], position[1], position[2]);
		obj.SetPosition();
		obj.Render();
		
		//render bike shadow
		CGShadowPlanar.Render(shadowImage, obj.m_GlobalMatrix);		
	}
	
	private final void renderBike2(CGObject obj)
	{
		if (this.isVisible())
		{
		float LEVELING_FACTOR_PER_SEC = 0.5f;
		
		// Moves the smoothed normal halfway toward the terrain normal on each call, with no
		// frame-time scaling; e.g. going from (0,1,0) toward (0.2,0.98,0) gives (0.1,0.99,0)
		// before normalizing.
		currentNormalVector.x = (currentNormalVector.x * (1-LEVELING_FACTOR_PER_SEC) ) + (terrainNormalVector.x * LEVELING_FACTOR_PER_SEC);
		currentNormalVector.y = (currentNormalVector.y * (1-LEVELING_FACTOR_PER_SEC) ) + (terrainNormalVector.y * LEVELING_FACTOR_PER_SEC);
		currentNormalVector.z = (currentNormalVector.z * (1-LEVELING_FACTOR_PER_SEC)) + (terrainNormalVector.z * LEVELING_FACTOR_PER_SEC);
		VectorF3.VectorF3_Normalize(currentNormalVector, currentNormalVector);
		
		final VectorF3 xAxis = new VectorF3();
		xAxis.x = 1;
		xAxis.y = 0;
		xAxis.z = 0;		
		
		final VectorF3 zAxis = new VectorF3();
		
		// Builds an orthonormal frame from the normal: z is world X crossed with the normal, then
		// x is the normal crossed with z, so x ends up perpendicular to both; if the normal were
		// parallel to world X, z would come out zero.
		VectorF3.VectorF3_CrossProduct(xAxis, currentNormalVector, zAxis);
		VectorF3.VectorF3_CrossProduct(currentNormalVector, zAxis, xAxis);
		compositeTransform.setIdentity();
		// Elements 0–2, 4–6 and 8–10 take the x axis, the normal and the z axis, and 12–14 take
		// the translation, so the matrix keeps each axis in its own group of four.
		compositeTransform.a[0] = xAxis.x;
		compositeTransform.a[1] = xAxis.y;
		compositeTransform.a[2] = xAxis.z;
		
		compositeTransform.a[4] = currentNormalVector.x;
		compositeTransform.a[5] = currentNormalVector.y;
		compositeTransform.a[6] = currentNormalVector.z;
		
		compositeTransform.a[8] = zAxis.x;
		compositeTransform.a[9] = zAxis.y;
		compositeTransform.a[10] = zAxis.z;		
		// The heading in degrees is turned into radians with 3.1415/180 before preRotateY, and
		// postScale then enlarges the model 2.8 times.
		compositeTransform.preRotateY( ((-rotation)+driftRotation)*3.1415f/180.0f );
		compositeTransform.postScale(2.8f, 2.8f, 2.8f);
		
		// Written after the rotate and scale calls, so the final translation is exactly the bike's
		// position, whatever those calls did to these elements.
		compositeTransform.a[12] = position[0];
		compositeTransform.a[13] = position[1];
		compositeTransform.a[14] = position[2];		
		compositeTransform.a[15] = 1;
		
		obj.SetMatrix(compositeTransform.a);		
		obj.Render();
		
		
		//render wheels
		{
		// The wheel angle grows by -0.8 × speed on each call, with no frame-time scaling and no
		// wrapping; e.g. speed 10 turns it by -8 per frame.
		float angleChange = - (speed * 0.8f);
		float wheelXPos = 0;
		float wheelYPos = 0;
		float wheelZPos = 0;
		
		angle += angleChange;
		obj.SetPosition();
		CGMesh mainMesh = obj.GetMesh().GetMainMesh();
		// The wheels are placed at the translation of the AA_SLOT_WHEELS sub-mesh; if that slot is
		// missing, the offset stays (0,0,0) and a log line is written.
		CGMesh specifiedMesh = mainMesh.FindInsideByName("AA_SLOT_WHEELS", 0);
		
		if (specifiedMesh != null)
		{
			wheelXPos = specifiedMesh.m_CurrentMatrix[12];
			wheelYPos = specifiedMesh.m_CurrentMatrix[13];
			wheelZPos = specifiedMesh.m_CurrentMatrix[14];			
		}
		else
		{
			Log.i("","NULL SLOT");
		}
		
		// Reuses the bike's matrix, with its tilt, heading and scale, and adds the wheel spin; the
		// translation is cleared and replaced by the slot offset through postTranslate.
		compositeTransform.preRotateZ(angle);
		compositeTransform.a[12]=0;
		compositeTransform.a[13]=0;
		compositeTransform.a[14]=0;
		compositeTransform.postTranslate(wheelXPos, wheelYPos, wheelZPos);
		motorCache.getWheels().SetMatrix(compositeTransform.a);
		motorCache.getWheels().Render();
		}	
		}	
	}
	
	/**
	 * Works on a local MatrixF44, so the inherited compositeTransform that the smoke reads stays
	 * as it was; the normal blend still runs again on the shared currentNormalVector.
	 */
	public final void drawShadow() 
	{
		//render bike shadow		
		if (this.isVisible())
		{
		float LEVELING_FACTOR_PER_SEC = 0.5f;
		
		currentNormalVector.x = (currentNormalVector.x * (1-LEVELING_FACTOR_PER_SEC) ) + (terrainNormalVector.x * LEVELING_FACTOR_PER_SEC);
		currentNormalVector.y = (currentNormalVector.y * (1-LEVELING_FACTOR_PER_SEC) ) + (terrainNormalVector.y * LEVELING_FACTOR_PER_SEC);
		currentNormalVector.z = (currentNormalVector.z * (1-LEVELING_FACTOR_PER_SEC)) + (terrainNormalVector.z * LEVELING_FACTOR_PER_SEC);
		VectorF3.VectorF3_Normalize(currentNormalVector, currentNormalVector);
		
		final VectorF3 xAxis = new VectorF3();
		xAxis.x = 1;
		xAxis.y = 0;
		xAxis.z = 0;		
		
		final VectorF3 zAxis = new VectorF3();		
		VectorF3.VectorF3_CrossProduct(xAxis, currentNormalVector, zAxis);
		VectorF3.VectorF3_CrossProduct(currentNormalVector, zAxis, xAxis);
		MatrixF44 compositeTransform = new MatrixF44();
		compositeTransform.setIdentity();
		compositeTransform.a[0] = xAxis.x;
		compositeTransform.a[1] = xAxis.y;
		compositeTransform.a[2] = xAxis.z;
		
		compositeTransform.a[4] = currentNormalVector.x;
		compositeTransform.a[5] = currentNormalVector.y;
		compositeTransform.a[6] = currentNormalVector.z;
		
		compositeTransform.a[8] = zAxis.x;
		compositeTransform.a[9] = zAxis.y;
		compositeTransform.a[10] = zAxis.z;		
		
		// The shadow is flattened to 0.6 × 0.2 × 0.6 and, unlike the bike in renderBike2, turned
		// with an extra 180 degrees.
		compositeTransform.postScale(0.60f, 0.20f, 0.60f);
		
		float angle = ( ((-rotation) + driftRotation + 180.0f) * 3.1415f/180.0f);
		
		compositeTransform.preRotateY(angle);
		
		compositeTransform.a[12] = position[0];
		// The shadow height comes from Track.playerGroundHeight, not from the bike's Y.
		compositeTransform.a[13] = Track.playerGroundHeight;
		compositeTransform.a[14] = position[2];		
		compositeTransform.a[15] = 1;
		CGShadowPlanar.Render(shadowImage, compositeTransform.a);		
		}
	}	
	
	protected final int getTrackID()
	{
		// Gives the track before the current one, clamped at 0: current 3 gives 2, and current 0
		// or 1 gives 0.
		int res = Engine.gl.road.getCurrentTrackID() - 1;
		
		if (res<0) 
			res = 0;
		
		return res;
		
   	}
	
	@Override
	public void onUpdate(float deltaTime)
	{
		super.onUpdate(deltaTime);
		
		DeltaTime = deltaTime;
		skinVariant = Career.currentKart;
		
		// The variable holds what isPointAboveTrack returns for the current track; when that is
		// true, the previous track from getTrackID is tested as well, and that second result is
		// not used.
		boolean offTrack =Engine.gl.road.getTrack(Engine.gl.road.getCurrentTrackID()).isPointAboveTrack(position);
		if (offTrack)
		{
			Engine.gl.road.getTrack(getTrackID()).isPointAboveTrack(position);
		}
		
		// fell below the track: keep the last height
		if (position[1] <= -1000)
		{
			position[1] = lastPosY;
		}
		// Recorded on every frame after the guard, so a restore uses the previous frame's height;
		// e.g. a frame at 4.2 followed by one at -1500 puts the bike back to 4.2.
		lastPosY = position[1];
	}
	
	private final float calculateDiffRot()
	{		
		// Returns the change in heading since the previous call and stores the current heading,
		// e.g. 30 after 25 gives 5; the first call measures from 0.
		float diffRot = rotation - lastRotation;		
		lastRotation = rotation;		
		return diffRot;
	}
	
	private final void jumpBike(float deltaTime)
	{
	}
	
}
