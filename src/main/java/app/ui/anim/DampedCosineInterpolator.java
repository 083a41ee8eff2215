/*
 * Eases progress x as 1 − e^(−x/damping)·cos(frequency·x), starting at 0 and swinging around 1.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator
{
	private double damping = 1.0;
	private double frequency = 10.0;

	public DampedCosineInterpolator(double glow_damping, double glow_frequency)
	{
		damping = glow_damping;
		frequency = glow_frequency;
	}

	@Override
	public float getInterpolation(float xOrig)
	{
		// With damping 1 and frequency 10, x = 1 gives about 1.31, overshooting.
		return (float) (-1.0 * Math.pow(Math.E, -xOrig / damping) * Math.cos(frequency * xOrig) + 1.0);
	}
}
