import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules that the jobs rest on: the integrator, the pendulum's equation and the engine's step
 * timing.
 */
public class RulesTest {

	@Test
	public void rungeKuttaTakesFixedStepsToWithinHalfAStep() {
		int[] calls = new int[1];
		Differential growth = (t, y, dy) -> { calls[0]++; dy[0] = y[0]; };
		double[] y = {1.0};
		new RungaKutta(growth).solve(y, 0.0, 1.0, 0.25);
		assertEquals(4 * 4, calls[0]); // four steps of four evaluations
		calls[0] = 0;
		new RungaKutta(growth).solve(new double[] {1.0}, 0.0, 1.1, 0.25);
		assertEquals(4 * 4, calls[0]); // 1.125 would pass 1.1 by more than half a step
		calls[0] = 0;
		new RungaKutta(growth).solve(new double[] {1.0}, 0.0, 1.2, 0.25);
		assertEquals(5 * 4, calls[0]);
		y[0] = 1.0;
		new RungaKutta(growth).solve(y, 0.0, 1.0, 0.01);
		assertEquals(Math.E, y[0], 1e-9); // fourth order: error of order step^4
	}

	@Test
	public void engineDerivIsThePendulumEquation() {
		double[] x = {Math.PI / 2, 0.5, 0, 2.0, 0.001};
		double[] d = new double[5];
		new Engine().deriv(0, x, d);
		assertArrayEquals(new double[] {0.5, -4.9, 0, 0, 0}, d, 1e-12);
		assertEquals(-4.9, x[2], 1e-12);
	}

	@Test
	public void integratedSwingHasThePendulumPeriodAndKeepsItsEnergy() {
		double L = 0.5, h = 0.001;
		double[] x = {0.05, 0, 0, L, h};
		RungaKutta rk = new RungaKutta(new Engine());
		double e0 = energy(x), t = 0, last = -1, period = 0;
		for (int n = 0; n < 5000; n++, t += h) {
			double before = x[0];
			rk.solve(x, t, t + h, h);
			if (before > 0 && x[0] <= 0) { // downward crossing, once a period
				double cross = t + h * before / (before - x[0]);
				if (last >= 0) period = cross - last;
				last = cross;
			}
		}
		assertEquals(2 * Math.PI * Math.sqrt(L / 9.8), period, 2e-3);
		assertEquals(e0, energy(x), 1e-9);
	}

	@Test
	public void engineStepsFollowTheWallClock() throws Exception {
		Engine eng = new Engine();
		eng.update(new Started(), null);
		long start = System.currentTimeMillis();
		Thread.sleep(1000);
		eng.update(new Stopped(), null);
		double elapsed = (System.currentTimeMillis() - start) / 1000.0;
		// Only steps over which time passed are kept, and each is as long as that time.
		assertEquals(elapsed, eng.ts, 0.1);
		assertTrue(eng.x[4] > 0);
		assertEquals(eng.ts + eng.x[4], eng.tf, 1e-9);
	}

	static double energy(double[] x) {
		return (x[1] * x[3]) * (x[1] * x[3]) / 2 + 9.8 * x[3] * (1 - Math.cos(x[0]));
	}
}
