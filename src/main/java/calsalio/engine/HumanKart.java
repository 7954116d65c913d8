/*
 * Drives the locally controlled kart each frame. onUpdate advances the base kart and, unless the
 * pit stop is in state 1 or 2, runs processControls for steering, braking and tilt input. It then
 * predicts the next position, pushes it away from nearby karts and drops any move that crosses a
 * road band. Shared static state in Engine, Career, HUD and TutorialScreen supplies track
 * geometry, upgrade levels and tutorial events, and receives speed, lap, position and boost values
 * back. Body health (bodyDamage, 100 undamaged down to 0) cuts top speed in steps and at 0 lets
 * the kart coast to a stop, while two boost gauges fill over time and add the career nitro value
 * while launched.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.gui.Career;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.Application;
import calsalio.quadbikespro.Sensor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Forward motion uses negative speed: vMax is negated before comparisons, the HUD shows -speed
 * over Career.absoluteMaxSpeed, and positive speed is capped at 0.1.
 */
public class HumanKart extends Kart
{
  /**
   * Multiplies the career top speed in processControls before boosts and damage tiers apply; 1.0
   * leaves it unchanged.
   */
  public static float debugVMaxSlowDown = 1.0f;

  /**
   * Braking plays game event 10 only while speed is still below this value, that is, faster
   * forward than 0.2.
   */
  private static final float NITRO_THRESHOLD = -0.2f;
  /**
   * Tilt is Sensor.YAcc times ACCELEROMETER_SENSITIVITY, so a raw reading beyond about 0.2 / 3.3 ≈
   * 0.06 either way counts as steering.
   */
  private static final float ACCELEROMETER_THRESHOLD = 0.2f;
  private static final float ACCELEROMETER_MAX_ACCELERATION = 2f;
  private static final float ACCELEROMETER_SENSITIVITY = 3.3f;

  private static final float DECELERATION_THRESHOLD = 0.2f;
  /**
   * Compared with the squared distance between karts, so contact starts within about 1.34 units
   * (the square root of 1.8).
   */
  private static final float BOT_COLLISION_MIN_DISTANCE = 1.8f;
  /**
   * Added to the mean of both karts' speeds on a head-on contact; with negative forward speeds
   * this moves the result toward zero, e.g. a mean of -0.6 gives -0.5.
   */
  private static final float COLLISION_WITH_BOT_SPEED_LOWERAGE = 0.1f;
  public  static final float MAX_BODY_USAGE = 100;

  /**
   * Forward speed the kart is raised to on the road's edge strip when not braking.
   */
  private static final float MIN_SPEED_OUTSIDE_TRACK = -0.3f;
  private static final float FOLLOW_THE_ROAD_BOUNDARY_ANGLE = 0.5f;
  /**
   * Degrees per second, scaled by the orientation to the road, used to turn the kart back along
   * the road when there is no steering input.
   */
  private static final float FOLLOW_THE_ROAD_UPDATE_ANGLE = 70.0f;
  private static final float FINISH_DECELERATION_FACTOR = 0.2f;

  /**
   * Gauge between 0 and 1 while filling; while launched it drains and can end slightly below 0.
   */
  private float nitroLevel		= 0;
  private boolean nitroLaunched = false;

  private float nitro2Level		= 0;
  private boolean nitro2Launched = false;


  /**
   * Seconds of continuous left or right steering, reset to 0 on any frame without steering.
   */
  private float turnSteerTime   = 0;
  private float noSteerTime	    = 0;
  /**
   * Sum of every deltaTime passed to onUpdate; the clock for the one-second damage cooldown.
   */
  private float totalGameTime	= 0;
  private float lastCollisionTime = 0;

  /**
   * Health rather than damage: 100 is undamaged and 0 destroyed.
   */
  private float bodyDamage = 100; // in percent

  /**
   * Fill and drain rates per second, indexed by the career upgrade level plus one; e.g. index 1
   * fills nitroLevel at 0.07/s (about 14 s from 0 to 1) and drains it at 0.27/s (about 3.7 s).
   */
  private float nitroFillIn[]   = { 0.05f , 0.07f , 0.09f , 0.1f  , 0.11f };
  private float nitroFillOut[]  = { 0.30f , 0.27f , 0.24f , 0.21f , 0.17f };
  private float nitro2FillIn[]  = { 0.02f , 0.03f , 0.04f , 0.45f , 0.50f };
  private float nitro2FillOut[] = { 0.30f , 0.27f , 0.24f , 0.21f , 0.17f };

  public HumanKart()
  {
    CareerKart mykart = Career.getKart(Career.currentKart);
    int handlingUpgrLevel = mykart.getHandlingLevel() + 1;
  }

  public void resetNitro()
  {
    nitroLevel    	= 0;
  }

  public float getNitro2Level()
  {
    return nitro2Level;
  }

  public float getNitroLevel()
  {
    return nitroLevel;
  }

  /**
   * Starts draining nitroLevel in updateNitro; repeated calls while launched do nothing. The gauge
   * is not checked, so a launch with the level at 0 ends at the next updateNitro. In game mode 3
   * it also shows the launch cost on the HUD at mid screen height.
   */
  public void launchNitro()
  {
    if ( ! nitroLaunched )
    {
      ApplicationData.soundEngine.onGameEvent(14, null);
      nitroLaunched = true;
      if (UserData.currentGameMode == 3)
      {
        HUD.showLaunchCost = true;
        HUD.boostCostPosY = ApplicationData.screenHeight/2;
      }
    }
  }

  public void resetNitro2()
  {
    nitro2Level   = 0;
  }

  /**
   * Same as launchNitro for the second gauge, and also sets wingUsageAllowed to false.
   */
  public void launchNitro2()
  {
    if ( ! nitro2Launched )
    {
      ApplicationData.soundEngine.onGameEvent(14, null);
      wingUsageAllowed = false;
      nitro2Launched = true;
    }
  }

  /**
   * Only a numFinishedLaps of -1 in championship mode during a qualification round has an effect:
   * it clears totalTime and lapTime so timing restarts from zero.
   */
  @Override
  public void onNextTrack(int numFinishedLaps)
  {
    if (numFinishedLaps == -1 && SelectGameMode.selectedGameMode == SelectGameMode.TOURNAMENT_TYPE_CHAMPIONSHIPS)
    {
      if(Career.isQualificationRound)
      {
        totalTime = 0;
        lapTime = 0;
      }
    }
  }

  /**
   * Restores full health and empties the second gauge; nitroLevel is left as it is.
   */
  @Override
  public void resetDamages()
  {
    bodyDamage  = 100;
    nitro2Level = 0;
  }

  public void regenerateDamage(float dmg)
  {
    bodyDamage += dmg;
    if(bodyDamage > 100)
      bodyDamage = 100;
  }

  /**
   * Lowers health by dmg at most once per second of totalGameTime, so a kart held against a band
   * or another kart for several frames loses 10 only once per second, never dropping below 0. In
   * the tutorial a hit reports event 3; otherwise it clears Engine.noCollisions.
   */
  private void addBodyDamage(float dmg)
  {
    if (totalGameTime - lastCollisionTime > 1.0f)
    {
          lastCollisionTime = totalGameTime;
          bodyDamage -= dmg;
          if(bodyDamage < 0)
            bodyDamage = 0;
          if (TutorialScreen.tutorialStatus > 0)
          {
            TutorialScreen.TutorialSuccessEvent(3);
          }
          else Engine.noCollisions = false;
        }
  }

  /**
   * True only when bodyDamage is at or above 100, the undamaged value.
   */
  public boolean isMaxDamage()
  {
    if (bodyDamage >= MAX_BODY_USAGE)
      return true;
    else
      return false;
  }

  /**
   * The exact comparison works because addBodyDamage clamps health to 0.
   */
  public boolean isCarDestroyed()
  {
    return bodyDamage == 0;
  }

  /**
   * Becomes true once a destroyed kart has rolled to a stop: at zero health processControls
   * multiplies speed by 0.95 each frame and snaps it to 0 below 0.02 in magnitude.
   */
  public boolean isCarFailed()
  {
    return (bodyDamage <= 0 && speed == 0);
  }

  public float getBodyDamage()
  {
    return bodyDamage;
  }

  /**
   * With MAX_BODY_USAGE at 100 this returns the same number as bodyDamage.
   */
  public float getBodyDamageInPercent()
  {
    return 100.0f * bodyDamage / MAX_BODY_USAGE;
  }

  @Override
  public void onUpdate(float deltaTime)
  {
    super.onUpdate(deltaTime);
    totalGameTime += deltaTime;

    if ( ( Engine.pitStopGame.pitStopState == 1 ) ||
         ( Engine.pitStopGame.pitStopState == 2 ) )
    {
	  rotation = 0;
      speed = 0;
      HUD.setCurrentTime( getAbsoluteLapTime() );
    }
    else
    {
      // The dot product of the vector from the local player to the tutorial opponent with this
      // kart's heading is positive when the opponent lies on the heading's side; event 2 is
      // reported on every such frame.
      if (TutorialScreen.tutorialStatus > 0)
      {
        Kart opponent = Engine.getTutorialOpponent();
        float x = opponent.getPos()[0] - Engine.getLocalPlayer().getPos()[0];
        float z = opponent.getPos()[2] - Engine.getLocalPlayer().getPos()[2];

        float dirX = (float)Math.cos(Math.toRadians(this.rotation));
        float dirZ = (float)Math.sin(Math.toRadians(this.rotation));

        float dot = x*dirX + z*dirZ;
        // overtake event
        if (dot > 0)
          TutorialScreen.TutorialSuccessEvent(2);
      }
      if ( Engine.stopAndGo)
      {

        // store old rotation for later use
        float prevRot = this.rotation;

        // Controls run before the navigation point and leftRightFactor are refreshed, so
        // processControls works with the previous frame's values.
        updateDistanceToNextTrack();
        processControls(deltaTime);
        currentNaviPoint = Engine.gl.road.getNearestNaviPoint( position[0], position[2] );
        Engine.levelMap.updatePlayerDot(0, currentNaviPoint);

        // processControls treats leftRightFactor below 0.1 or above 0.9 as the edge strip, and
        // below 0.25 or above 0.75 as vibration range.
        leftRightFactor = Engine.gl.road.distanceToBand( currentNaviPoint, position[0], position[2] );

        float dirX = (float)Math.cos(Math.toRadians(this.rotation));
        float dirZ = (float)Math.sin(Math.toRadians(this.rotation));
        // Predicted step is 10 × deltaTime × speed along the heading; e.g. speed -0.5 at deltaTime
        // 0.02 moves 0.1 units against the heading vector.
        float x = position[0] + 10 * deltaTime * speed * dirX;
        float z = position[2] + 10 * deltaTime * speed * dirZ;

        // bot collision check

        for (int i = 0; i < Engine.players.size(); i++)
        {
          // Each other kart is tested twice, against the predicted and then the current position,
          // and both tests push the predicted x and z, so a kart already overlapping is moved out
          // even if the predicted step would clear it.
          Kart kartToCollide = (Kart)Engine.players.elementAt(i);
          if (kartToCollide != this)
          {
             float xToBot = x - kartToCollide.position[0];
             float zToBot = z - kartToCollide.position[2];

             float distance = (xToBot) * (xToBot) + (zToBot) * (zToBot);

             // The offset is normalised and the predicted point pushed out to 1.5 units; e.g. a
             // squared distance of 1.0 gives distance 1 and a push of 0.5 along the offset.
             if (distance < BOT_COLLISION_MIN_DISTANCE)
             {
               distance = (float)Math.sqrt(distance);

               float meanSpeed = (kartToCollide.speed + speed) / 2;

               xToBot /= distance;
               zToBot /= distance;

               // Above 0.5 the offset from the other kart lies within 60 degrees of this kart's
               // heading; only then is speed replaced by the shared mean and damage applied.
               float colliderOrientation = xToBot * dirX + zToBot * dirZ;
               if (colliderOrientation > 0.5f)
               {
                 speed = meanSpeed + COLLISION_WITH_BOT_SPEED_LOWERAGE;
               }

               x += (1.5f - distance) * xToBot ;
               z += (1.5f - distance) * zToBot ;

               // The kart takes the other kart's heading, but the clamp below reverts to prevRot
               // if that heading does not face along the road.
               this.rotation = kartToCollide.rotation;

               // keep the rotation within the road direction
               this.rotation = clampRotationAngle(prevRot, this.rotation, currentNaviPoint);

               // Sends the other kart into a 25 degree drift, the side chosen by the sign of the
               // 2D cross product of heading and offset.
               kartToCollide.driftRotation = (dirZ * xToBot - dirX * zToBot > 0 ? 25.0f : -25.0f);

               if (colliderOrientation > 0.5f)
               {
                 addBodyDamage(10);
               }
             }

             // Same response as above, measured from the current position instead of the predicted
             // one.
             xToBot = position[0] - kartToCollide.position[0];
             zToBot = position[2] - kartToCollide.position[2];

             distance = (xToBot) * (xToBot) + (zToBot) * (zToBot);

             if (distance < BOT_COLLISION_MIN_DISTANCE)
             {
               distance = (float)Math.sqrt(distance);

               float meanSpeed = (kartToCollide.speed + speed) / 2;

               xToBot /= distance;
               zToBot /= distance;

               float colliderOrientation = xToBot * dirX + zToBot * dirZ;
               if (colliderOrientation > 0.5f)
               {
                 speed = meanSpeed + COLLISION_WITH_BOT_SPEED_LOWERAGE;
               }

               x += (1.5f - distance) * xToBot;
               z += (1.5f - distance) * zToBot;
               this.rotation = kartToCollide.rotation;
               // keep the rotation within the road direction
               this.rotation = clampRotationAngle(prevRot, this.rotation, currentNaviPoint);

               kartToCollide.driftRotation = (dirZ * xToBot - dirX * zToBot > 0 ? 25.0f : -25.0f);

              if (colliderOrientation > 0.5f)
              {
                addBodyDamage(10);
              }

            }
          }
        }

        if (speed != 0)
        {

          // intersectBoundary gives the segment whose boundary the step crosses, or -1; visible
          // tracks follow it only while the local player still has laps to run.
          int newSegment  = Engine.gl.road.intersectBoundary( position[0], position[2], x, z );

          if ( newSegment != -1 && Engine.getLocalPlayer().numFinishedLaps < Engine.maxNumLaps )
          {
            Engine.gl.road.updateVisibleTracks( newSegment );
            currentTrackID = newSegment;
          }

          // +1 for a hit on the band tested with true, -1 for the other, checked in that order so
          // the first match wins; the sign sets the bounce direction.
          int  bandCollision = 0;
          if ( Engine.gl.road.intersect( position[0], position[2], x, z, true ) )
          {
             bandCollision = 1;
          }
          if ( bandCollision == 0 && Engine.gl.road.intersect( position[0], position[2], x, z, false ) )
          {
             bandCollision = -1;
          }

          if ( bandCollision != 0 )
          {
            // Bounce turns by 60 × (1.1 − dot) degrees before clamping, e.g. a dot of 0.6 turns 30
            // degrees. The early return drops the predicted move, so the kart stays in place and
            // no replay frame or boost update happens this frame.
            float bounceFactor = 1.1f - Engine.gl.road.getLastIntersectionDOT();
            this.rotation += 60.0f * bounceFactor * bandCollision;
            Application.getApplication().vibrate(50);

            this.rotation = clampRotationAngle(prevRot, this.rotation, currentNaviPoint);

            addBodyDamage(10);
            return;
          }
        }

        // Commits the move only after the kart and band checks; position[1] is not changed here.
        position[0] = x;
        position[2] = z;

        if ( UserData.currentGameMode == 1 )
        {
          ReplayKart.storeFrame( position[0] , position[1] , position[2] , rotation , lapTime + totalTime , speed );
        }

        updateNitro(deltaTime);
        updateNitro2(deltaTime);
      }
    }
  }

  /**
   * Rates come from the nitro upgrade level plus one. Unlaunched, the gauge fills until it passes
   * 1; on the next frame it is clamped to 1 and event 13 plays, once per fill. Launched, it drains
   * until 0 or below ends the launch, keeping the leftover level for the next fill.
   */
  private void updateNitro(float deltaTime)
  {
    float nitroInc, nitroDec;
    CareerKart mykart = Career.getKart(Career.currentKart);
    int nitroUpgrLevel = mykart.getNitroLevel() + 1;
    nitroInc = nitroFillIn[nitroUpgrLevel];
    nitroDec = nitroFillOut[nitroUpgrLevel];

    if ( !nitroLaunched )
    {
      if (nitroLevel > 1)
      {
        ApplicationData.soundEngine.onGameEvent(13, null);
        nitroLevel = 1;
      }
      else if (nitroLevel < 1)
      {
        nitroLevel += nitroInc * deltaTime;
      }
    }
    else
    {
      nitroLevel -= nitroDec * deltaTime;
      if ( nitroLevel <= 0 )
        nitroLaunched = false;
    }
  }


  /**
   * Exactly 1 counts as full in both update methods, so no full-gauge sound plays.
   */
  public void ForceFullNitro()
  {
    nitroLevel = 1.0f;
    nitro2Level = 1.0f;
  }

  public void ForceDamage(float damage)
  {
    bodyDamage = damage;
  }

  /**
   * Same cycle as updateNitro, using the nitro2 upgrade level and tables; e.g. index 3 fills at
   * 0.45/s, a little over 2 s from empty.
   */
  private void updateNitro2(float deltaTime)
  {
    float nitroInc, nitroDec;
    CareerKart mykart = Career.getKart(Career.currentKart);
    int nitro2UpgrLevel = mykart.getNitro2Level() + 1;
    nitroInc = nitro2FillIn[nitro2UpgrLevel];
    nitroDec = nitro2FillOut[nitro2UpgrLevel];

      if ( !nitro2Launched )
      {
        if (nitro2Level > 1)
        {
          ApplicationData.soundEngine.onGameEvent(13, null);
          nitro2Level = 1;
        }
        else if (nitro2Level < 1)
        {
          nitro2Level += nitroInc * deltaTime;
        }
      }
      else
      {
        nitro2Level -= nitroDec * deltaTime;
        if ( nitro2Level <= 0 )
          nitro2Launched = false;
      }
  }


  /**
   * Returns 1 across the middle 80% of the band, falling linearly to 0.5 at either edge; e.g. LRf
   * 0.05 gives 0.05 / 0.1 / 2 + 0.5 = 0.75, which processControls turns into an edge factor of
   * 0.25.
   */
  private float getSpeedAccFactor(float LRf) // leftRightFactor
  {
    float result = 1.0f;
    float factor;

    if (LRf < 0.1f)
    {
      factor = LRf / 0.1f;
    }
    else if (LRf > 0.9f)
    {
      factor = (1 - LRf) / 0.1f;
    }
    else
      return result;

    factor = factor / 2;
    result = 0.5f + factor;
    return result;
  }

  /**
   * Returns 1 in the middle half of the band and LRf / 0.25 or its mirror nearer the edges, never
   * below 0.6; e.g. LRf 0.2 gives 0.8, while LRf 0.1 gives 0.4, raised to 0.6.
   */
  private float getRotFactor(float LRf) // leftRightFactor
  {
    float factor;

    if (LRf < 0.25f)
    {
      factor = LRf / 0.25f;
    }
    else if (LRf > 0.75f)
    {
      factor = (1 - LRf) / 0.25f;
    }
    else
      return 1;

    if (factor < 0.6f)
      factor = 0.6f;

    return factor;
  }

  /**
   * Caps the given time at 0.8 and otherwise returns it unchanged.
   */
  private float getTimeToTurnFactor(float timeFromTurnStarted)
  {
    if (timeFromTurnStarted > 0.8f)
    {
      if (turnSteerTime > 1.1f) {}

      timeFromTurnStarted = 0.8f;
    }
    return timeFromTurnStarted;
  }

  /**
   * Top speed is built first from the career value, debug factor, active boosts and damage tier;
   * acceleration then fades as speed nears it, steering or road-following sets rotation, and speed
   * follows braking, edge-strip, cruising or coasting rules before the HUD is refreshed.
   */
  private void processControls(float deltaTime)
  {
    CareerKart mykart = Career.getKart( Career.currentKart );

    float vMax = Career.getTopSpeed( mykart.power );
    float acc = Career.getTopAccel(mykart.momentum);
    // Turning depends on the fraction -speed / vMax, taken before boosts and damage change vMax.
    float rotMax = Career.getTurning(mykart.handling, -speed / vMax);

    float brk = Career.getBraking(mykart.handling);

    vMax *= debugVMaxSlowDown;
    float nitro = Career.getNitro(mykart.nitro);

    // Both boosts add the same Career.getNitro value, so with both active the gain is doubled.
    if (nitroLaunched)
    {
      vMax += nitro;
      acc += nitro;
    }
    if (nitro2Launched)
    {
      vMax += nitro;
      acc += nitro;
    }

    // Full speed at health 50 or more, then 95%, 90%, 80%, 70% and 30% as health falls; e.g.
    // health 30 turns a vMax of 10 into 9.
    if (bodyDamage >= 50)
    {
    }
    else
    {
      if (bodyDamage > 40)
        vMax *= 0.95f;
      else if (bodyDamage > 20)
        vMax *= 0.9f;
      else if (bodyDamage > 10)
        vMax *= 0.8f;
      else if (bodyDamage > 5)
        vMax *= 0.7f;
      else
        vMax *= 0.3f;
    }


    // 1 − (speed/vMax)² is 1 at rest, 0.75 at half top speed and 0 at top speed.
    float minToMaxSpeedFactor = (1- (-speed / vMax) * (-speed / vMax));
    acc *= minToMaxSpeedFactor;

    if (ApplicationData.isLeftPressed() || ApplicationData.isRightPressed() )
    {
      acc -= Career.getTopAccel(mykart.momentum)/2;
    }


    // From here vMax is negative, so speed < vMax means faster forward than the cap.
    vMax *= -1;

    float previousRotation = rotation;
    // Steering direction is mirrored when speed is positive.
    int speedMultiplier = 1;
    if (speed > 0 )
      speedMultiplier = -1;

    {
      boolean isLeftP = false;
      boolean isRightP = false;
      // Tilt replaces the buttons when Sensor.enable is set; with buttons, left wins if both are
      // held.
      if ( Sensor.enable )
      {
        float accH = Sensor.YAcc * ACCELEROMETER_SENSITIVITY;
        if ( accH < -ACCELEROMETER_THRESHOLD )
        {
          isLeftP = true;
        }
        else if ( accH > ACCELEROMETER_THRESHOLD )
        {
          isRightP = true;
        }
      }
      else
      {
        isLeftP = ApplicationData.isLeftPressed();
        if ( !isLeftP )
        {
          isRightP = ApplicationData.isRightPressed();
        }
      }

      if ( isLeftP )
      {
        turnSteerTime += deltaTime;
        if (CameraManager.getActiveCamera() == 1)
          if (speed != 0)
            rotation -= speedMultiplier * rotMax * deltaTime;
        noSteerTime = 0;
          if(TutorialScreen.tutorialStatus > 0)
            TutorialScreen.guardControlsLeftEvent();
      }
      else

      if ( isRightP )
      {
        turnSteerTime += deltaTime;
        if (CameraManager.getActiveCamera() == 1)
          if (speed != 0)
            rotation += speedMultiplier * rotMax * deltaTime;
        noSteerTime = 0;
        if(TutorialScreen.tutorialStatus > 0)
          TutorialScreen.guardControlsRightEvent();
      }
      else
      {
        // Without steering, sound 6 pauses unless brake is held, and orientations inside (0, 0.5)
        // or (-0.5, 0) turn the kart by 70 × |orientation| degrees per second, e.g. 0.3 at
        // deltaTime 0.02 gives 0.42 degrees.
        turnSteerTime = 0;
        if(!ApplicationData.isDownPressed())
          ApplicationData.soundEngine.pauseSound(6);
        // drive car back to road

        float orientationToRoad = Road.getCarToRoadOrientation2 (rotation, currentNaviPoint);

        float correctionFactor = Math.abs(orientationToRoad);

        if (orientationToRoad < 0.5f && orientationToRoad > 0)
          rotation += speedMultiplier * (FOLLOW_THE_ROAD_UPDATE_ANGLE * correctionFactor) * deltaTime;
        else
          if (orientationToRoad > -0.5f && orientationToRoad < 0)
          rotation -= speedMultiplier * (FOLLOW_THE_ROAD_UPDATE_ANGLE * correctionFactor) * deltaTime;
      }
    }

    // Undoes all of this frame's turning if the result does not face along the road.
    rotation = clampRotationAngle(previousRotation, rotation, currentNaviPoint);

    if ( numFinishedLaps < Engine.maxNumLaps )
    {
      // At zero health input is ignored and speed decays by 5% per frame.
      if (bodyDamage <= 0)
      {
        speed *= 0.95f;
        if (Math.abs(speed) < 0.02f)
          speed = 0;
      }
      else
      {
        boolean breakingDown = false;
        // Braking counts only while speed is negative; at zero or positive speed the normal rules
        // apply.
        if ( ApplicationData.isDownPressed() && speed < 0.1f )
        {
          breakingDown = true;
          if (speed >= 0)
            breakingDown = false;
          if (TutorialScreen.tutorialStatus > 0)
            TutorialScreen.guardControlsBrakeEvent();
        }
        if ( Engine.isInPitstopHard() )
          rotation = 0;

        if ( !breakingDown  )
        {
          // On the edge strip speed is pushed toward zero by brk scaled by closeness to the edge,
          // forward speeds slower than MIN_SPEED_OUTSIDE_TRACK are raised to it unless braking,
          // and speed never exceeds 0.1.
          float outsideTrackFactor = getSpeedAccFactor(leftRightFactor);

          if ( outsideTrackFactor < 1.0f )
          {
            outsideTrackFactor = 1 - outsideTrackFactor;

            speed += outsideTrackFactor * brk * deltaTime ;

            if ( speed > MIN_SPEED_OUTSIDE_TRACK && !ApplicationData.isDownPressed() )
              speed = MIN_SPEED_OUTSIDE_TRACK;

            if( speed > 0.1f )
              speed = 0.1f;
          }
          else
          {
            // Over the cap and not steering, speed closes a quarter of the gap to vMax each frame,
            // independent of deltaTime; while steering, acc is halved again before being applied.
            // Below the cap, acc adds forward speed.
            if (speed < vMax)
            {
              if ( (ApplicationData.isLeftPressed() || ApplicationData.isRightPressed() )) // we are on drift
              {
                acc -= Career.getTopAccel(mykart.momentum)/2;
                speed -= acc * deltaTime;
              }
              else
              {
                speed += ((vMax - speed) / 4);
              }

            }
            else
            {
              speed -= acc * deltaTime;
            }
          }
        }
        else
        {
          // Braking adds brk per second toward and past zero, capped at 0.1.
          speed += brk * deltaTime;
          if (speed < NITRO_THRESHOLD)
          {
            ApplicationData.soundEngine.onGameEvent(10, null);
          }
          if (speed > 0.1f)
            speed = 0.1f;
        }
      }
      HUD.setCurrentTime( getAbsoluteLapTime() );
    }

    HUD.setBestTime( getBestLapTime() );
    HUD.setSpeedValue( -speed / Career.absoluteMaxSpeed, - speed / Career.absoluteMaxSpeed);

    // The position shown is the local player's index in Engine.players.
    HUD.setPosition(Engine.players.indexOf(Engine.getLocalPlayer()));
    HUD.setNumLaps(numFinishedLaps, Engine.maxNumLaps);
    HUD.setNitroLevel(nitroLevel);
    HUD.setNitro2Level(nitro2Level);

    applyVibrationIfOutsideTheRoad( deltaTime );
  }

  /**
   * Vibrates on every frame that leftRightFactor is below 0.25 or above 0.75.
   */
  private void applyVibrationIfOutsideTheRoad( float deltaTime )
  {
    if ( leftRightFactor < 0.25f )
    {
      {
        Application.vibrate(20);
      }
    }
    else if ( leftRightFactor > 0.75f )
    {
      {
        Application.vibrate(20);
      }
    }
  }
  /**
   * A rejected turn keeps the whole old heading, not a partial one.
   */
  private float clampRotationAngle(float oldRotation, float rotation, int currentNaviPoint)
  {
    float orientationToRoad = Road.getCarToRoadOrientation ( rotation, currentNaviPoint );

    // only a rotation with negative orientation to the road is accepted
    if (!(orientationToRoad < 0.0))
    {
      rotation = oldRotation;
    }
    return rotation;
  }
  @Override
  public void serialize( DataOutputStream dos ) throws IOException
  {
    // A leading int 0 precedes the base fields; deSerialize starts directly with the base fields
    // and does not read it.
    dos.writeInt( 0 );
    serializeBase(dos);
  }

  @Override
  public void deSerialize( DataInputStream dis ) throws IOException
  {
    deSerializeBase(dis);
  }
  /**
   * Reported visible in every state, regardless of damage or pit stop.
   */
  @Override
  public boolean isVisible()
  {
    return true;
  }

}
