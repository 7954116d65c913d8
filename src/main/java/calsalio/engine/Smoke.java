/*
 * Keeps a ring of n puffs. update ages all of them and every 0.1 s reuses the next slot at the
 * kart's position. draw projects each live puff, lifting it by its age and sizing it by (1 + age)
 * over the projected third component. The texture is shared by every Smoke.
 */
package calsalio.engine;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.MatrixF44;

/** A kart's smoke: n puffs, one left at the kart every 0.1 s, rising and growing for a second. */
public class Smoke {
	private static final float LIFE = 1.0f;
	private static final float EMIT_TIME = 0.1f;
	private static CGAndroidTexture texture;
	private static float[] screen = new float[3];
	private float[] x, y, z, age;
	private int next;
	private float emitTime;

	public Smoke(String tex, int n) {
		// the menus may recycle textures they do not cache
		if (texture == null || texture.bitmap.isRecycled())
			texture = TextureManager.CreateAndroidTexture(tex);
		x = new float[n];
		y = new float[n];
		z = new float[n];
		age = new float[n];
		// Starting every age at LIFE keeps all puffs hidden until they are emitted.
		java.util.Arrays.fill(age, LIFE);
	}

	public void update(float dt, MatrixF44 kart) {
		for (int i = 0; i < age.length; i++)
			age[i] += dt;
		emitTime += dt;
		if (emitTime >= EMIT_TIME) {
			// The timer goes back to zero, so time past EMIT_TIME is dropped.
			emitTime = 0;
			x[next] = kart.a[12];
			y[next] = kart.a[13];
			z[next] = kart.a[14];
			age[next] = 0;
			next = (next + 1) % age.length;
		}
	}

	public void draw() {
		for (int i = 0; i < age.length; i++) {
			if (age[i] >= LIFE)
				continue;
			CGCamera.World2Screen(x[i], y[i] + age[i], z[i], screen);
			// Only points whose third screen value is above 1 are drawn, which also bounds the
			// size below.
			if (screen[2] > 1) {
				int size = (int) (texture.GetWidth() * 4 * (1 + age[i]) / screen[2]);
				Graphic2D.DrawImage(texture, (int) screen[0], (int) screen[1], size, size, 3);
			}
		}
	}
}
