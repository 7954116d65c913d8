/*
 * A computer-driven kart that follows the road's navigation points. Each frame onUpdate picks the
 * straight model and then works only while Engine.stopAndGo is set. In that case it chooses a
 * sideways target with updateLRFactor, brakes in traffic and steers toward a point blended between
 * the left and right band points at currentNaviPoint. It then moves, advances to the next point
 * inside WAY_POINT_RADIUS, follows the terrain and lets checkTurn swap in a turning model before
 * Kart.onUpdate runs. render orients the chosen model on a smoothed terrain normal and draws the
 * wheels through drawWheel.
 */
package calsalio.engine;

import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Bot extends Kart {
	/**
	 * Path targets for leftRightFactor: onUpdate weights the left band point by the factor f and
	 * the right one by 1-f, so LEFT puts 0.3 on the left point and 0.7 on the right.
	 */
	public static final float LEFT = 0.3f;
	public static final float RIGHT = 0.7f;
	
	CGObject renderObject;
	Vector3D vecToNavi = new Vector3D();
	
	private final float MAXIMUM_TURN_ROTATION = 25;
	private final float WAY_POINT_RADIUS = 4;
	private final float FINISH_SLOW_DOWN_FACTOR = 0.05f;
	private final float TO_CLOSE_SLOW_DOWN_FACTOR = 0.01f;
	private final float TO_CLOSE_DISTANCE = 220f;
	/**
	 * Compared against squared distances, so 100 means within 10 units on the ground plane;
	 * likewise TO_CLOSE_DISTANCE is about 14.8 units and MIN_DISTANCE_TO_COMEBACK about 7.1 units.
	 */
	private final float MIN_DIST_TO_OVERTAKE = 100f;
	private final float MIN_DISTANCE_TO_COMEBACK = 50;
	/**
	 * Target that leftRightFactor eases toward in updateLRFactor.
	 */
	private float newLRfactor = 0.5f;	

	/**
	 * Sets current and target together, so the bot starts on that line without easing toward it.
	 */
	public void setPathLRFactor(float f)
	{
		leftRightFactor = f;
		newLRfactor = f;
	}
	
	public float getPathLRFactor()
	{
		return leftRightFactor;
	}

	public int getDamage(int index)
	{
		return 0;
	}
	
	/**
	 * Only the local player is ever a candidate; it is returned when within 10 units on the XZ
	 * plane, otherwise null.
	 */
	private Kart getKartToOvertake()
	{
		Kart kartToOvertake = Engine.getLocalPlayer();
		float x = kartToOvertake.position[0] - position[0];
		float z = kartToOvertake.position[2] - position[2];
		float squaredDistance = x*x + z*z;
		if (squaredDistance < MIN_DIST_TO_OVERTAKE)
			return kartToOvertake;
		return null;
	}

	/**
	 * Rate per unit of deltaTime at which leftRightFactor moves to its target; updateLRFactor sets
	 * 0.4 when passing and 0.2 when returning to the middle.
	 */
	private float turnFactor = 0.1f;
	float lastRotation = 0;    
	float angle = 0;
	protected final float MAX_X_TILT = 0.4f;  
	float wheelAngle = 0;
    protected float lastPosY = 0;

	/**
	 * Swaps in the right-turn model when rotation grew by at least 0.55 since the last call, or
	 * the left one when it fell by 0.55; otherwise the straight model from the top of onUpdate
	 * stays. It must run once per update so lastRotation holds the previous frame's heading.
	 */
	void checkTurn()
	{
		float rotationChange = this.rotation - lastRotation;
			
		if (rotationChange >= 0.55f)
			renderObject = EngineObjectsCache.motorCache.getCGObjectRight30(skinID % 4);
		if (rotationChange <= -0.55f)
			renderObject = EngineObjectsCache.motorCache.getCGObjectLeft30(skinID % 4);
			
		lastRotation = this.rotation;
		checkMaxTiltX();
	}
	protected final void checkMaxTiltX()
	{		
		if (angle > MAX_X_TILT)
			angle = MAX_X_TILT;
		else 
			if (angle < -MAX_X_TILT)
				angle = -MAX_X_TILT;		
	}
	/**
	 * Blends the stored normal halfway to the terrain normal on each call, smoothing tilt over
	 * several frames. It then builds a frame with that normal as the second axis: Z is X cross N,
	 * and X is recomputed as N cross Z so the axes are perpendicular. Yaw, scale 2.8 and the kart
	 * position follow, and the same matrix goes on to drawWheel.
	 */
	@Override
	public void render(Graphics3D g3D) {
		MatrixF44 matrixShadow = new MatrixF44();
		if (isVisible())
		{
			float fFactor = 0.5f; 	
			currentNormalVector.x = (1-fFactor)*currentNormalVector.x + terrainNormalVector.x * fFactor;
			currentNormalVector.y = (1-fFactor)*currentNormalVector.y + terrainNormalVector.y * fFactor;
			currentNormalVector.z = (1-fFactor)*currentNormalVector.z + terrainNormalVector.z * fFactor;
			
			VectorF3.VectorF3_Normalize(currentNormalVector, currentNormalVector);		
			VectorF3 vectorX = new VectorF3();
			vectorX.x = 1;
			vectorX.y = 0;
			vectorX.z = 0;

			VectorF3 vectorZ = new VectorF3();
			
			VectorF3.VectorF3_CrossProduct(vectorX, currentNormalVector, vectorZ);
			VectorF3.VectorF3_CrossProduct(currentNormalVector, vectorZ, vectorX);
			
			compositeTransform.setIdentity();
			
			compositeTransform.a[0] = vectorX.x;
			compositeTransform.a[1] = vectorX.y;
			compositeTransform.a[2] = vectorX.z;
			
			compositeTransform.a[4] = currentNormalVector.x;
			compositeTransform.a[5] = currentNormalVector.y;
			compositeTransform.a[6] = currentNormalVector.z;
			
			compositeTransform.a[8] = vectorZ.x;
			compositeTransform.a[9] = vectorZ.y;
			compositeTransform.a[10] = vectorZ.z;
			
			// Copied before yaw and scale, so the shadow matrix keeps only the terrain tilt.
			MatrixF44.CopyMatrix(compositeTransform.a, matrixShadow.a);
			
			// Degrees to radians with 3.1415 for pi; rotation 90 gives (360-90)·π/180, about 4.71
			// radians.
			compositeTransform.preRotateY((-rotation + 360) * 3.1415f / 180.0f);
			compositeTransform.postScale(2.8f, 2.8f, 2.8f);
			compositeTransform.a[12] = this.position[0];
			compositeTransform.a[13] = this.position[1];
			compositeTransform.a[14] = this.position[2];
			compositeTransform.a[15] = 1;
			
			matrixShadow.postScale(1.f, 1.f, 0.45f);		
			matrixShadow.a[12] = this.position[0];
			matrixShadow.a[13] = Track.playerGroundHeight;
			matrixShadow.a[14] = this.position[2];
			matrixShadow.a[15] = 1;

			renderObject.SetMatrix(compositeTransform.a);
			
			renderObject.Render();
				
			drawWheel(compositeTransform);
		}
	}
	
	/**
	 * Changes the matrix passed in: after the body is drawn it adds a Z rotation by the
	 * accumulated wheelAngle and moves the origin to the AA_SLOT_WHEELS offset from the body mesh;
	 * with no such mesh the offset stays 0,0,0.
	 */
	void drawWheel(MatrixF44 matrix)
	{
		// Grows once per call without time scaling, so spin follows the frame rate; a negative
		// speed increases it.
		this.wheelAngle += 0.8f * -this.speed;
						
		float x=0,y=0,z=0;
				
		renderObject.SetPosition();
		CGMesh slot1 = renderObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_WHEELS",0);		
			
		if (slot1 != null)
		{
			x = slot1.m_CurrentMatrix[12];
			y = slot1.m_CurrentMatrix[13];
			z = slot1.m_CurrentMatrix[14];
		}
	
		matrix.preRotateZ(wheelAngle);
			
		// Translation is cleared so that only the slot offset is applied as position.
		matrix.a[12] = 0;
		matrix.a[13] = 0;
		matrix.a[14] = 0;
		matrix.postTranslate(x, y, z);

		EngineObjectsCache.motorCache.getWheels().SetMatrix(matrix.a);		
		EngineObjectsCache.motorCache.getWheels().Render();
	}

	@Override
	public void onNextTrack(int numFinishedLaps) {
	}
	
	/**
	 * Smallest squared XZ distance to any other kart in Engine.players; Float.MAX_VALUE when the
	 * bot is alone, which counts as far enough to recentre.
	 */
	private float getClosestKartDistance()
	{
		float minSquaredDistance = Float.MAX_VALUE;
		for (int i = 0 ; i < Engine.players.size() ; i ++)
		{

			Kart kart = ((Kart)Engine.players.elementAt(i));
			if (kart != this)
			{
				float x = kart.position[0] - position[0]; 
				float z = kart.position[2] - position[2];

				float dist = x*x + z*z;
				if (dist < minSquaredDistance)
					minSquaredDistance = dist;
			}
		}
		return minSquaredDistance;
	}
	
	private void updateLRFactor(float deltaTime)
	{
		Kart kartToOvertake = getKartToOvertake();
		if (kartToOvertake != null)
		{
			float factor = kartToOvertake.getLRFactor();
			
			// Pass on the side away from the player: a player factor below 0.4 sends the bot to
			// RIGHT, above 0.6 to LEFT, and in between the bot keeps whichever half it is already
			// in.
			if (factor < 0.4f)
				newLRfactor = RIGHT;
			else 
				if (factor > 0.6f)
					newLRfactor = LEFT;
				else
					if (this.leftRightFactor < 0.5f)
						newLRfactor = LEFT;
					else 
						newLRfactor = RIGHT;

			turnFactor = 0.4f;
		}
		else
	if (getClosestKartDistance() > MIN_DISTANCE_TO_COMEBACK)
		{
			newLRfactor = 0.5f;
			turnFactor = 0.2f;
		}
		
		// Step toward the target by turnFactor·deltaTime without overshooting; 0.5 toward 0.7 at
		// rate 0.4 and deltaTime 0.1 becomes 0.54, and the value finally stops at exactly 0.7.
		if (this.leftRightFactor < newLRfactor)
		{
			this.leftRightFactor += turnFactor * deltaTime;
			if (this.leftRightFactor > newLRfactor)
				this.leftRightFactor = newLRfactor;
		}
		else 
			if (this.leftRightFactor > newLRfactor)
			{
				this.leftRightFactor -= turnFactor * deltaTime;
				if (this.leftRightFactor < newLRfactor)
					this.leftRightFactor = newLRfactor;
			}
	}
	
	/**
	 * For each kart other than the local player that lies behind this bot's heading (negative dot
	 * product) within about 14.8 units, adds 0.01·deltaTime to speed, and several such karts add
	 * up. The bot itself is at distance zero with a zero dot product, so it never counts.
	 */
	public void slowDownIfToClose(float deltaTime)
	{    
		for (int i = 0 ; i < Engine.players.size() ; i ++)
		{
			Kart kart = ((Kart)Engine.players.elementAt(i));
			if (kart != Engine.getLocalPlayer())
			{
				float x = kart.position[0] - position[0];
				float z = kart.position[2] - position[2];

				float dirX = (float) Math.cos(Math.toRadians(this.rotation));
				float dirZ = (float) Math.sin(Math.toRadians(this.rotation));

				float dot = x*dirX + z*dirZ;
				float dist = x*x + z*z;
				if (dot < 0 && dist < TO_CLOSE_DISTANCE)
					speed += TO_CLOSE_SLOW_DOWN_FACTOR * deltaTime;
			}
		}
	}

	@Override
	public void onUpdate(float deltaTime) 
	{
		// Reset to the straight model each frame; checkTurn may replace it later in this update.
		renderObject = EngineObjectsCache.motorCache.getCGObjectStright(skinID % 4);
		
		int numNaviPoints = Road.naviPoints.size();
		
		if (Engine.stopAndGo)
		{
			updateDistanceToNextTrack();
			
			updateLRFactor(deltaTime);
			slowDownIfToClose(deltaTime);

			// Wraps the index after the last point; with an empty naviPoints list the modulo
			// throws ArithmeticException.
			currentNaviPoint %= numNaviPoints;
			
			// Adding numNaviPoints keeps the result non-negative: with 20 points and index 0, prev
			// is 19.
			int prev = (currentNaviPoint - 1 + numNaviPoints) % numNaviPoints;
						
			NavigationPoint npPrev = (NavigationPoint)Road.naviPoints.elementAt(prev); 
			this.setCurrentTrack(npPrev.trackID);
			
			// The band lists are indexed with the navigation index, so they must be at least as
			// long as naviPoints.
			NavigationPoint npL = (NavigationPoint)Road.leftBandPoints.elementAt(currentNaviPoint); 
			NavigationPoint npR = (NavigationPoint)Road.rightBandPoints.elementAt(currentNaviPoint); 
			
			float nX = npL.position[0] * leftRightFactor  + npR.position[0] * (1.0f - leftRightFactor);
			float nZ = npL.position[2] * leftRightFactor  + npR.position[2] * (1.0f - leftRightFactor);
			
			// Distance is taken before the move below, so the waypoint check uses this frame's
			// start position.
			vecToNavi.set(nX-this.position[0], 0,  nZ-this.position[2]);
			float distToNavi = vecToNavi.length();
			vecToNavi.normalize();
			
			float dirX = (float) Math.cos(Math.toRadians(this.rotation));
			float dirZ = (float) Math.sin(Math.toRadians(this.rotation));
			
			// With both vectors of unit length this is the sine of the angle between heading and
			// target, 0 when aiming straight at it; up to 25 degrees are turned per update, not
			// scaled by deltaTime.
			float cross = vecToNavi.z * dirX - vecToNavi.x * dirZ;			
			
			this.rotation -= cross * MAXIMUM_TURN_ROTATION;
			
			if (numFinishedLaps < Engine.maxNumLaps)
			{
				if (this.speed > this.maxSpeed)
				{
					// One minus the squared ratio of speed to maxSpeed, e.g. 0.75 at a ratio of
					// 0.5.
					float minToMaxSpeedFactor = 1.0f - (-this.speed/this.maxSpeed)*(-this.speed/this.maxSpeed);
					float acc = (this.acceleration * minToMaxSpeedFactor);
					this.speed -= acc * deltaTime;
				}
			}
			else { // FINISHED !
				// After the last lap a positive speed is zeroed at once, and a negative one rises
				// toward zero by 0.05 per unit of deltaTime.
				if (speed != 0)
				{
					if (speed > 0)
						speed =0;
					else 
						speed +=  deltaTime * FINISH_SLOW_DOWN_FACTOR;
				}
			}
			
			// Moves along the heading (cos and sin of rotation in degrees) at 10·speed per unit of
			// deltaTime.
			this.position[0] += 10 * deltaTime * this.speed * (float)Math.cos(Math.toRadians(this.rotation));
			this.position[2] += 10 * deltaTime * this.speed * (float)Math.sin(Math.toRadians(this.rotation));			
			
			if (distToNavi < WAY_POINT_RADIUS)
			{					
				currentNaviPoint ++;
			}

			Engine.levelMap.updatePlayerDot(this.startID, currentNaviPoint);
			
			// When the current track reports the bot off it, the height lookup is repeated on the
			// track from getTrackID.
			boolean offTrack = Engine.gl.road.getTrack(currentTrackID).getHForBots(position,this);
			if (offTrack)
				Engine.gl.road.getTrack(getTrackID()).getHForBots(position,this);
			
			checkTurn();
			// A fall below -1000 restores the last frame's height.
			if (this.position[1]<-1000)
			  this.position[1] = this.lastPosY;

			this.lastPosY = this.position[1];
			
			super.onUpdate(deltaTime);
		}
	}
	
	/* getTrackID returns the index before currentTrackID,
	 * clamped to 0.
	 */
	protected final int getTrackID()
	{
		int res =  currentTrackID - 1;
		if (res < 0)
			res = 0;
		return res;
	}
	
	@Override
	   public void serialize(DataOutputStream dos) throws IOException
	   {
	      // The type tag comes before the base fields; deSerialize starts at the base fields, so
	      // it does not read the tag.
	      dos.writeInt(1); // Bot object Type
	      
	      serializeBase(dos);
	      dos.writeInt(currentNaviPoint);
	   }
	@Override
	   public void deSerialize(DataInputStream dis) throws IOException
	   {

	      deSerializeBase(dis);
	      currentNaviPoint = dis.readInt();
	   }

	/**
	 * Visibility follows the bot's current track.
	 */
	@Override
	public boolean isVisible() {
		return Engine.gl.road.isTrackVisible(this.currentTrackID);
	}
}
