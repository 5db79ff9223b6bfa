/*
 * Player character driven by a state machine over FC_PlayerStatus. act moves it per state, using
 * FC_Parabolic arcs in the jump states and a fall of 5 units per act when Down, and changes state
 * on road collisions or height limits. Touches start a jump from Normal, fire the carried
 * FC_WeaponActor while airborne, and from Jump1 launch a Jump2 arc; the weapon calls back onHit,
 * which enters Jump1. draw picks a frame per state, adds five faint trailing copies along the arc,
 * and shows a pickup particle for one second after playParticle. Falling below 25 sets Delete and
 * notifies the FC_ICharacter listener.
 */
package com.telnelix.flycat.Model;

import com.Tian.LibgdxTool.TA_Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telnelix.flycat.Enum.FC_PlayerStatus;
import com.telnelix.flycat.Enum.FC_WeaponStatus;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Helper.FC_Parabolic;
import com.telnelix.flycat.Interface.FC_ICharacter;
import com.telnelix.flycat.Interface.FC_IWeapon;

import java.util.Date;
import java.util.List;

public class FC_PlayerActor extends FC_CollideActor implements
		FC_IWeapon {
	/**
	 * Set from the third value of each arc step: 0 gives true, and landing is only allowed while
	 * it is false.
	 */
	private boolean isUP;
	/**
	 * Set by touchUp and cleared by touchDown in the jump states; in Jump1 it switches from the
	 * arc to a straight slide.
	 */
	private boolean isTouchUp = false;
	private List<FC_RoadActor> allRoad;
	/**
	 * Millisecond time of the last playParticle; the particle shows for 1000 ms after it.
	 */
	private long particleTime;
	protected FC_Parabolic parabolic = new FC_Parabolic();
	protected FC_PlayerStatus status = FC_PlayerStatus.Normal;
	/**
	 * Height the Jump1 arc must rise above to switch to Jump2; onHit sets it 15 below the hit
	 * height.
	 */
	private float hitY;
	private FC_WeaponActor weapon;
	private FC_ICharacter iCharacter;
	private ParticleEffect[] particleProp = new ParticleEffect[2];
	/**
	 * playParticleID -1 means no particle; doubleShoot counts touches during Jump2.
	 */
	private int playParticleID = -1, doubleShoot = 0;

	public FC_PlayerActor(TextureRegion[] trs, Polygon polygon,
			TextureRegion weapon, Polygon weaponPolygon,
			List<FC_RoadActor> allRoad) {
		super(trs, polygon);
		this.allRoad = allRoad;
		// The weapon shares the same road list, and registering this as listener is what routes
		// hits to onHit.
		this.weapon = new FC_WeaponActor(weapon, weaponPolygon, allRoad);
		this.weapon.setListener(this);
		for (int i = 0; i < particleProp.length; i++) {
			particleProp[i] = new ParticleEffect();
			// Loads one effect per slot from the internal files Particle/prop0 and Particle/prop1,
			// with images from Particle/.
			particleProp[i].load(Gdx.files.internal("Particle/prop" + i),
					Gdx.files.internal("Particle/"));
			particleProp[i].start();
		}
		particleTime = new Date().getTime();
		// Stops FC_Actor.draw advancing frames, since draw below chooses currentFrame per state.
		isPlay = false;
	}

	@Override
	public void act(float delay) {
		// The polygon is placed here before this step's move, so the collision tests below use the
		// position at the start of the step.
		super.act(delay);
		weapon.act(delay);
		switch (status) {
			case Normal:
				weapon.setStatus(FC_WeaponStatus.Normal);
				// Leaving the road while running starts a fall.
				if (!isCollision())
					this.setStatus(FC_PlayerStatus.Down);
				isUP = false;
				break;
			case Jump:
				float[] xy = parabolic.run(delay);
				this.setPosition(xy[0], xy[1]);
				if (xy[2] == 0)
					isUP = true;
				else
					isUP = false;
				// Lands only while falling, touching a road and below 75, then snaps to 75; for
				// example y 72 on a road gives Normal at 75.
				if (this.isCollision() && !isUP
						&& this.getY() < 75) {
					this.setStatus(FC_PlayerStatus.Normal);
					this.setY(75);
				} else if (this.getY() < -10) {
					// Below -10 the next Down step is already under 25, so the player is deleted
					// on the following act.
					this.setStatus(FC_PlayerStatus.Down);
				}
				break;
			case Down:
				// Falls a fixed 5 units per act, whatever the delta.
				this.setY(this.getY() - 5);
				// Touching a road above 70 recovers; below 25 the state leaves Down, so onDelete
				// runs once per fall.
				if (this.isCollision() && this.getY() > 70)
					this.setStatus(FC_PlayerStatus.Normal);
				else if (this.getY() < 25) {
					isTouchUp = false;
					isUP = false;
					this.setStatus(FC_PlayerStatus.Delete);
					weapon.setStatus(FC_WeaponStatus.Normal);
					if (iCharacter != null)
						iCharacter.onDelete();
				}
				break;
			case Jump1:
				// With the touch released the player slides 0.5 right and 4 down per act; a road
				// hit above 50 lands at 75, below 50 it falls, and below -40 it falls.
				if (this.isTouchUp) {
					this.setPosition(this.getX() + 0.5f, this.getY() - 4);
					isUP = false;
					if (this.isCollision() && this.getY() > 50) {
						this.setStatus(FC_PlayerStatus.Normal);
						this.setY(75);
					} else if (this.isCollision() && this.getY() < 50) {
						this.setStatus(FC_PlayerStatus.Down);
					} else if (this.getY() < -40) {
						this.setStatus(FC_PlayerStatus.Down);
					}
				} else {
					xy = parabolic.runDown(delay);
					this.setPosition(xy[0], xy[1]);
					if (xy[2] == 0)
						isUP = true;
					else
						isUP = false;
					// Rising past hitY bounces into Jump2, with speed raised by (185 - hitY) / 5
					// when hitY is under 185; hitY 135 adds 10.
					if (this.getY() > hitY && isUP) {
						this.setStatus(FC_PlayerStatus.Jump2);
						FC_Context.playSound(FC_AudioPath.Sound_CharacterJump2);
						if (hitY < 185)
							parabolic.reset(FC_Config.PLAYER_COLL_ANGLE, FC_Config.PLAYER_COLL_SPEED + (185 - hitY) / 5,
									new float[]{this.getX(), this.getY()});
						else
							parabolic.reset(FC_Config.PLAYER_COLL_ANGLE, FC_Config.PLAYER_COLL_SPEED, new float[]{this.getX(), this.getY()});
						hitY = this.getY();
					}
				}
				break;
			case Jump2:
				weapon.setStatus(FC_WeaponStatus.Roll);
				xy = parabolic.runUp(delay);
				// Caps the forward arc at x 200.
				if (xy[0] > 200)
					xy[0] = 200;
				this.setPosition(xy[0], xy[1]);
				if (xy[2] == 0)
					isUP = true;
				else
					isUP = false;
				if (this.isCollision() && !isUP
						&& this.getY() < 100) {
					this.setStatus(FC_PlayerStatus.Normal);
					if (this.getX() > 120) {
						// With no action running, snaps to 75 and glides back to x 120 in half a
						// second; the size check keeps one move from stacking on every act.
						if (this.getActions().size == 0) {
							this.setY(75);
							this.addAction(Actions.moveTo(
									120, 75,
									0.5f));
						}
					}
				} else if (this.getY() < -10) {
					this.setStatus(FC_PlayerStatus.Down);
				}
				break;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Drawn first, so the particle sits beneath the player.
		drawParticle(batch, parentAlpha);
		switch (status) {
			case Normal:
				// Cycles frames 0 to 5 every duration seconds, playing one run sound on odd frames
				// and the other on even ones.
				stateTime += Gdx.graphics.getDeltaTime();
				if (stateTime >= duration) {
					stateTime -= duration;
					if (currentFrame < 5)
						currentFrame++;
					else
						currentFrame = 0;
					if (currentFrame % 2 == 1)
						FC_Context.playSound(FC_AudioPath.Sound_CharacterRun1);
					else
						FC_Context.playSound(FC_AudioPath.Sound_CharacterRun2);
				}
				break;
			case Jump:
				currentFrame = 6;
				// Five copies at alpha 0.3 along the arc at offsets of 0 to 4 frame times form a
				// trail behind the jump frame.
				for (int i = 0; i < 5; i++) {
					float[] xy = parabolic.runLast(i
							* Gdx.graphics.getDeltaTime());
					allSprite[currentFrame].setPosition(xy[0], xy[1]);
					allSprite[currentFrame].draw(batch, 0.3f);
				}
				break;
			case Down:
				super.draw(batch, parentAlpha);
				break;
			case Jump1:
				currentFrame = 7;
				for (int i = 0; i < 5; i++) {
					float[] xy = parabolic.runDownLast(i
							* Gdx.graphics.getDeltaTime());
					allSprite[currentFrame].setPosition(xy[0], xy[1]);
					allSprite[currentFrame].draw(batch, 0.3f);
				}
				break;
			case Jump2:
				currentFrame = 8;
				for (int i = 0; i < 5; i++) {
					float[] xy = parabolic.runUpLast(i
							* Gdx.graphics.getDeltaTime());
					if (xy[0] > 200)
						xy[0] = 200;
					allSprite[currentFrame].setPosition(xy[0], xy[1]);
					// Rotation is never reset, so frame 8 keeps spinning by 25 degrees per draw.
					allSprite[currentFrame].setRotation(allSprite[currentFrame].getRotation() + 5);
					allSprite[currentFrame].draw(batch, 0.3f);
				}
				break;
			case Delete:
				// Blinks between frames 9 and 10.
				stateTime += Gdx.graphics.getDeltaTime();
				if (stateTime >= duration) {
					stateTime -= duration;
					if (currentFrame == 9)
						currentFrame = 10;
					else
						currentFrame = 9;
				}
				break;
		}
		// Draws the current frame at the actor's position, scale and size; no frame advances there
		// because isPlay is false.
		super.draw(batch, parentAlpha);
	}

	public FC_WeaponActor getWeapon() {
		return weapon;
	}

	private void drawParticle(SpriteBatch batch, float parentAlpha) {
		// Uses wall-clock time, so the particle ends one second after playParticle whatever the
		// frame rate.
		if (new Date().getTime() - particleTime > 1000)
			playParticleID = -1;
		if (playParticleID != -1) {
			particleProp[playParticleID].setPosition(
					this.getX() + 20, this.getY() + 25);
			particleProp[playParticleID].draw(batch, 0.02f);
		}
	}

	/**
	 * The id must be 0 or 1, the two loaded effects.
	 */
	public void playParticle(int id) {
		playParticleID = id;
		particleTime = new Date().getTime();
	}

	public void touchDown(float x, float y, int pointer, int button) {
		TA_Log.log(status);
		// Starts the jump arc from the current position.
		if (this.status == FC_PlayerStatus.Normal) {
			FC_Context.playSound(FC_AudioPath.Sound_CharacterJump0);
			parabolic.reset(FC_Config.PLAYER_JUMP_ANGLE, FC_Config.PLAYER_JUMP_SPEED, new float[]{this.getX(), this.getY()});
			this.setStatus(FC_PlayerStatus.Jump);
		} else if (this.status == FC_PlayerStatus.Jump
				|| this.status == FC_PlayerStatus.Jump) {
			// While Jump, each touch fires and clears the Jump2 counter.
			isTouchUp = false;
			weapon.shoot();
			doubleShoot = 0;
		} else if (this.status == FC_PlayerStatus.Jump2) {
			isTouchUp = false;
			// In Jump2 only every second touch fires.
			doubleShoot++;
			if (doubleShoot > 1) {
				weapon.shoot();
				doubleShoot = 0;
			}
		} else if (this.status == FC_PlayerStatus.Jump1) {
			// A touch in Jump1 launches Jump2 at once; for y 150 the angle drops by 5 and speed
			// rises by 3.33, while y exactly 100 or 185 and up uses the base values.
			this.setStatus(FC_PlayerStatus.Jump2);
			FC_Context.playSound(FC_AudioPath.Sound_CharacterJump2);
			if (this.getY() < 185 && this.getY() > 100) {
				parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE - (200 - this.getY()) / 10,
						(200 - this.getY()) / 15 + FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(),
								this.getY()});
			} else if (this.getY() < 100) {
				parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE - (200 - this.getY()) / 20,
						(200 - this.getY()) / 15 + FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(),
								this.getY()});
			} else {
				parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE, FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(), this.getY()});
			}
		}
	}

	public void touchUp(float x, float y, int pointer, int button) {
		// Only records the release; Jump1 reads it on the next act.
		isTouchUp = true;
	}

	public void setListener(FC_ICharacter iCharacter) {
		this.iCharacter = iCharacter;
	}

	/**
	 * True if any road overlaps; an empty list gives false, so a Normal player starts falling at
	 * once.
	 */
	public boolean isCollision() {
		for (FC_RoadActor road : allRoad) {
			if (this.contains(road))
				return true;
		}
		return false;
	}

	public FC_PlayerStatus getStatus() {
		return status;
	}

	public void setStatus(FC_PlayerStatus status) {
		this.status = status;
	}

	@Override
	public void onHit() {
		this.setStatus(FC_PlayerStatus.Jump1);
		FC_Context.playSound(FC_AudioPath.Sound_CharacterJump1);
		if (this.getY() < 200 && this.getY() > 100) {
			parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE - (200 - this.getY()) / 10,
					(200 - this.getY()) / 15 + FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(),
							this.getY()});
		} else if (this.getY() < 100) {
			parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE - (200 - this.getY()) / 20,
					(200 - this.getY()) / 30 + FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(),
							this.getY()});
		} else {
			parabolic.reset(FC_Config.PLAYER_SLIDE_ANGLE, FC_Config.PLAYER_SLIDE_SPEED, new float[]{this.getX(), this.getY()});
		}
		// Jump1 bounces into Jump2 once the arc climbs above this height.
		hitY = this.getY() - 15;
	}
}
