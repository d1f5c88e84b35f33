/*
 * Drives the pendulum program end to end through its own Swing controls, with one frame opened
 * once for every test. Buttons, sliders and readouts are found by walking the component tree, then
 * pressed or set on the event thread. Engine, canvas and plot fields are read by reflection. All
 * tests share the static frame, engine, canvas, captured console and the list of exceptions thrown
 * on other threads. Each job stops or restarts the swing itself, and later jobs rely on earlier
 * ones having left the controls as they found them.
 */
import static org.junit.Assert.*;

import com.sun.j3d.utils.applet.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.vecmath.Matrix3d;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The jobs of the pendulum program, done through its own buttons and sliders in the frame that
 * Pend8.main opens. The tests run in the order of their names, so the first sees the window as
 * it opens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PendulumJobsTest {
	/**
	 * Energy from rest at 45 degrees with a rod of 1.0, as 9.8 * (1 - cos 45°) = 9.8 * 0.2929; the
	 * radius slider's 1000 thousandths gives that length.
	 */
	static final double T45 = 9.8 * (1 - Math.cos(Math.PI / 4)); // 2.8703
	static Pend8 applet;
	static MainFrame frame;
	static Engine eng;
	static CanvasFor3d cv3d;
	static ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * Kept so close can put the real stream back.
	 */
	static PrintStream out = System.out;
	/**
	 * Vector is synchronized, because the handler adds from other threads while tests read the
	 * list.
	 */
	static List<Throwable> thrown = new Vector<>(); // by the engine's or the event thread

	@BeforeClass
	public static void open() throws Exception {
		// Autoflush puts each println into the buffer at once, so the waitFor polls can see it.
		System.setOut(new PrintStream(console, true));
		// Catches exceptions from any thread without its own handler; several assertions print
		// this list as their message.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		applet = new Pend8();
		frame = new MainFrame(applet, 600, 700); // which runs init on a thread of its own
		// waitFor does not fail when its ten seconds run out, so a slow start only shows in the
		// lines after it.
		waitFor(() -> console.toString().contains("Copyright"));
		eng = (Engine) field(applet, "eng");
		cv3d = (CanvasFor3d) field(applet, "cv3d");
		// The method reference reads cv3d.c here, so the canvas must exist before this wait
		// begins.
		waitFor(cv3d.c::isShowing);
	}

	@AfterClass
	public static void close() throws Exception {
		// Stops the engine before the output is restored and the frame disposed.
		press("Stop");
		System.setOut(out);
		frame.dispose();
	}

	@Test
	public void job01StartOpensTheWindow() throws Exception {
		assertTrue(frame.isShowing());
		assertEquals(600, frame.getWidth());
		assertEquals(700, frame.getHeight());
		assertTrue(cv3d.c.isShowing());
		List<String> labels = new ArrayList<>();
		// all returns depth-first in tree order, so the expected list follows the buttons' layout
		// order.
		for (Component b : all(applet, AbstractButton.class)) labels.add(((AbstractButton) b).getText());
		assertEquals(List.of("Start", "Stop", "Stream VS Real", "Clear Phase", "Zoom In", "Zoom Out",
				"Rotate Camera", "View Plots"), labels);
		for (String r : new String[] {"Theta", "Omega", "Alpha", "K Energy", "P Energy", "T Energy"})
			assertEquals("0.0", readout(r));
		// Slider 0 is the angle in degrees and slider 1 the radius in thousandths.
		assertEquals(45, slider(0).getValue());
		assertEquals(1000, slider(1).getValue());
		assertTrue(console.toString().contains("Copyright 2000 Jordan Sample Pendulum Applet"));
	}

	@Test
	public void job02StartSwingsWithConstantEnergy() throws Exception {
		restart(45, 1000);
		String theta = readout("Theta"), kinetic = readout("K Energy");
		float shown = cv3d.newtheta;
		Thread.sleep(300);
		// The exception list is the failure message, so an engine-thread crash shows beside the
		// frozen readout.
		assertNotEquals(thrown.toString(), theta, readout("Theta"));
		assertNotEquals(kinetic, readout("K Energy"));
		// A delta of zero means any change of the float counts as a swing.
		assertNotEquals(shown, cv3d.newtheta, 0f); // the 3D pendulum swings
		// The sleep runs after each check, giving ten checks over about a second.
		for (int i = 0; i < 10; i++, Thread.sleep(100))
			assertEquals(T45, Double.parseDouble(readout("T Energy")), 1e-3);
		assertTrue(console.toString().contains("FPS = "));
	}

	@Test
	public void job03StopFreezesAndStartBeginsAgainFromTheSliders() throws Exception {
		restart(45, 1000);
		press("Stop");
		String omega = readout("Omega");
		// Stopped mid-swing, so the speed is not zero; 300 ms later an unchanged value shows it is
		// frozen.
		assertNotEquals("0.0", omega);
		Thread.sleep(300);
		assertEquals(omega, readout("Omega"));
		// From rest at 90 degrees the total energy is 9.8; the stopped pendulum's speed would add to it.
		set(slider(0), 90);
		press("Start");
		Thread.sleep(300);
		assertEquals(9.8, Double.parseDouble(readout("T Energy")), 1e-3);
	}

	@Test
	public void job04ThetaSliderMovesEngineAndPendulum() throws Exception {
		press("Stop");
		set(slider(0), 30);
		// 30 degrees becomes π/6 radians in both the engine's angle field and its state x[0].
		assertEquals(Math.PI / 6, eng.newtheta, 1e-9);
		assertEquals(Math.PI / 6, eng.x[0], 1e-9);
		// Looser tolerance, because the canvas keeps the angle as a float.
		assertEquals(Math.PI / 6, cv3d.newtheta, 1e-6);
	}

	@Test
	public void job05RadiusSliderMovesEngineAndRod() throws Exception {
		press("Stop");
		set(slider(1), 600);
		// 600 thousandths become 0.6 in the engine field, state x[3] and the canvas.
		assertEquals(0.6, eng.newradius, 1e-9);
		assertEquals(0.6, eng.x[3], 1e-9);
		assertEquals(0.6, cv3d.newradius, 1e-6);
		// The swing uses that length: from 90 degrees the total energy is 9.8 * 0.6 all the way.
		restart(90, 600);
		for (int i = 0; i < 10; i++, Thread.sleep(100))
			assertEquals(9.8 * 0.6, Double.parseDouble(readout("T Energy")), 1e-3);
		press("Stop");
	}

	@Test
	public void job06RotateTurnsTheCameraByAnEighthOfPi() throws Exception {
		press("Rotate Camera");
		double first = yaw();
		press("Rotate Camera");
		// Compares two readings instead of an absolute angle, so the camera's starting yaw does
		// not matter.
		assertEquals(Math.PI / 8, yaw() - first, 1e-6);
	}

	@Test
	public void job07ZoomScalesTheCameraByATenth() throws Exception {
		double before = cv3d.cam.getScale();
		press("Zoom In");
		// One Zoom In then two Zoom Outs leave the scale 0.1 below where it began.
		assertEquals(before + 0.1, cv3d.cam.getScale(), 1e-6);
		press("Zoom Out");
		press("Zoom Out");
		assertEquals(before - 0.1, cv3d.cam.getScale(), 1e-6);
	}

	@Test
	public void job08ViewPlotsWhileItRuns() throws Exception {
		restart(90, 600);
		Phase3 ph3 = (Phase3) field(applet, "ph3");
		for (int views = 0; views < 2; views++) {
			press("View Plots");
			// View Plots moves the 3D canvas into the four-panel view; a second press puts it back
			// in the full view.
			assertSame(field(applet, "four"), cv3d.c.getParent());
			waitFor(ph3::isShowing);
			assertTrue(ph3.isShowing());
			for (int i = 0; i < 4; i++) {
				String theta = readout("Theta");
				Thread.sleep(500);
				assertNotEquals(thrown.toString(), theta, readout("Theta"));
			}
			assertFalse(((Vector<?>) field(field(applet, "ph1"), "ptbinTheta")).isEmpty());
			// At 90 degrees with radius 0.6 the stored total energy is 9.8 * 0.6 = 5.88.
			assertEquals(9.8 * 0.6, (float) field(ph3, "tenergy"), 1e-3);
			press("View Plots");
			assertSame(field(applet, "full"), cv3d.c.getParent());
			assertFalse(ph3.isShowing());
		}
		String theta = readout("Theta");
		Thread.sleep(300);
		assertNotEquals(thrown.toString(), theta, readout("Theta"));
		// No thread threw while the canvas moved between views.
		assertEquals(List.of(), thrown);
		// A point that falls off a time plot moves the others on by one step only.
		press("Stop");
		Phase1 ph1 = (Phase1) field(applet, "ph1");
		Vector<?> omegas = (Vector<?>) field(ph1, "ptbinOmega"), potentials = (Vector<?>) field(ph3, "ptbinPenergy");
		press("View Plots");
		Thread.sleep(500); // laid out
		// Each array follows the engine state's layout: angle, omega, alpha, radius, step.
		double[] in = {1, 0, 0, 1, 0.1}, off = {Math.PI, 20, 0, 2, 0.1}; // omega 20, P energy 39.2
		SwingUtilities.invokeAndWait(() -> { ph1.update(eng, in); ph3.update(eng, in); });
		Rectangle omega = (Rectangle) omegas.lastElement(), potential = (Rectangle) potentials.lastElement();
		// The Rectangles are kept by reference, so reading x again after the next update shows how
		// they moved in place.
		int o1 = omega.x, p1 = potential.x;
		SwingUtilities.invokeAndWait(() -> { ph1.update(eng, off); ph3.update(eng, off); });
		assertTrue(o1 > 30);
		// Taking 30 as the left edge, a point at o1 had gone one step of o1 - 30, and one more
		// puts it at 2 * o1 - 30; with o1 = 40 that is 50.
		assertEquals(2 * o1 - 30, omega.x);
		assertEquals(2 * p1 - 30, potential.x);
		press("View Plots");
	}

	@Test
	public void job09StreamSwitchesLinesAndDots() throws Exception {
		Object ph1 = field(applet, "ph1"), ph3 = field(applet, "ph3");
		press("Stream VS Real");
		// The first press turns streaming off on both plots, and the second turns it back on, so
		// the state is left as found.
		assertEquals(false, field(ph1, "stream"));
		assertEquals(false, field(ph3, "stream"));
		press("Stream VS Real");
		assertEquals(true, field(ph1, "stream"));
		assertEquals(true, field(ph3, "stream"));
	}

	@Test
	public void job10ClearPhaseEmptiesThePhasePlotAtTheNextUpdate() throws Exception {
		restart(45, 1000);
		Object ph2 = field(applet, "ph2");
		Vector<?> points = (Vector<?>) field(ph2, "ptbin");
		press("View Plots");
		Thread.sleep(1000);
		press("Stop");
		int drawn = points.size();
		assertTrue(drawn > 10);
		press("Clear Phase");
		// Clear Phase only sets a flag; the points stay until the plot next gets an engine update.
		assertEquals(drawn, points.size()); // not before the next engine update
		press("Start");
		// The plot sets the flag back to false once it has emptied its points.
		waitFor(() -> Boolean.FALSE.equals(field(ph2, "clear")));
		press("Stop");
		assertTrue(points.size() < drawn / 2);
		press("View Plots");
	}

	@Test
	public void job11HelpTabShowsTheHelpPanel() throws Exception {
		JTabbedPane tabs = (JTabbedPane) all(applet, JTabbedPane.class).get(0);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Help")));
		Thread.sleep(200);
		assertTrue(tabs.getSelectedComponent().isShowing());
		assertTrue(all((Container) tabs.getSelectedComponent(), JLabel.class).get(0).isShowing());
		// Goes back to the Controls tab so the buttons are showing again.
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab("Controls")));
	}

	/** Stops the engine, sets the sliders, presses Start and lets it swing a while. */
	static void restart(int degrees, int thousandths) throws Exception {
		press("Stop");
		set(slider(0), degrees);
		set(slider(1), thousandths);
		press("Start");
		Thread.sleep(300); // the readouts show the new swing
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 polls 50 ms apart, about ten seconds; returns quietly whether or not the
		// condition came true.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
	}

	static double yaw() {
		Matrix3d m = new Matrix3d();
		cv3d.cam.getRotationScale(m);
		// For a turn by a about the y axis, m00 = cos a and m02 = sin a, so atan2 gives a; a
		// positive uniform scale does not change it.
		return Math.atan2(m.m02, m.m00);
	}

	static void press(String label) throws Exception {
		for (Component b : all(applet, AbstractButton.class))
			if (label.equals(((AbstractButton) b).getText())) {
				// invokeAndWait returns only after the click's listeners have run on the event
				// thread.
				SwingUtilities.invokeAndWait(((AbstractButton) b)::doClick);
				return;
			}
		// Only the first button with that text is pressed.
		fail("no button " + label);
	}

	static void set(JSlider s, int value) throws Exception {
		// Change listeners run inside this call, so the engine has the new value when set returns.
		SwingUtilities.invokeAndWait(() -> s.setValue(value));
	}

	static JSlider slider(int i) {
		return (JSlider) all(applet, JSlider.class).get(i);
	}

	/** The text area beside the label of that name. */
	static String readout(String name) {
		for (Component l : all(applet, JLabel.class))
			if (name.equals(((JLabel) l).getText())) {
				// The text area must be the second child of the label's parent.
				JTextArea area = (JTextArea) l.getParent().getComponent(1);
				String[] text = new String[1];
				// render holds the document's read lock, so the text is not read halfway through a
				// replace.
				area.getDocument().render(() -> text[0] = area.getText()); // not halfway through a replace
				return text[0];
			}
		throw new AssertionError("no readout " + name);
	}

	static List<Component> all(Container c, Class<?> type) {
		List<Component> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) found.add(k);
			// A matching container is both collected and searched, so nested matches are found
			// too.
			if (k instanceof Container) found.addAll(all((Container) k, type));
		}
		return found;
	}

	static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only in the object's own class, not its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// Reflection failures become assertion errors, so callers need no checked exception.
			throw new AssertionError(e);
		}
	}
}
