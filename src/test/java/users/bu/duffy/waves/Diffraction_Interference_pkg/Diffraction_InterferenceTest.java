/*
 * Drives the simulation through its real Swing controls and then checks both the model's fields
 * and the widgets. Each test starts from a fresh model built with no arguments, and element()
 * reaches any named view element through model._view. find() searches a component tree depth first
 * for the first component of a type, and also matches button text when text is given. The later
 * tests call restart() and _initialize() directly and compare the computed intensity arrays with
 * closed-form values.
 */
package users.bu.duffy.waves.Diffraction_Interference_pkg;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import host.AppletHost;

public class Diffraction_InterferenceTest {
	/**
	 * JUnit makes a new instance for each test, so no test sees another's changes to the model.
	 */
	private final Diffraction_Interference model = new Diffraction_Interference(new String[0]);

	@SuppressWarnings("unchecked")
	private <T> T element(String _name) {
		return (T) model._view.getElement(_name).getObject();
	}

	private static <T> T find(Container _container, Class<T> _type, String _text) {
		for (Component _child : _container.getComponents()) {
			// Text is only compared when _text is given, and then the found type must be a button,
			// or the cast fails.
			if (_type.isInstance(_child) && (_text == null || _text.equals(((AbstractButton) _child).getText()))) return _type.cast(_child);
			T _found = _child instanceof Container _inner ? find(_inner, _type, _text) : null;
			if (_found != null) return _found;
		}
		return null;
	}

	@Test
	public void lightButtonChangesColour() {
		this.<AbstractButton>element("greenLight").doClick();
		assertTrue(model.greenFlag && !model.redFlag);
		// The green button also sets the wavelength the curve and fields use.
		assertEquals(0.53, model.lambda, 0);
		assertTrue(this.<AbstractButton>element("greenLight").isSelected());
	}

	@Test
	public void deviceButtonChangesPattern() {
		this.<AbstractButton>element("double_Source").doClick();
		assertTrue(model.dSourceFlag && !model.singleFlag);
		assertTrue(model.intensity.startsWith("1.4*(Math.cos"));
		assertTrue(this.<AbstractButton>element("double_Source").isSelected());
	}

	@Test
	public void sliderWritesItsVariableOnlyWhenMoved() {
		// d is checked before and after the slider change. That shows that update() setting the
		// other sliders wrote nothing back, while the moved slider wrote 20 / 10 = 2.0 into a and
		// titled itself from its format.
		assertEquals(4.9998, model.d, 0);
		JSlider _slider = element("slitwidth");
		_slider.setValue(20);
		assertEquals(2.0, model.a, 0);
		assertEquals("slit width (microns) = 2", ((TitledBorder) _slider.getBorder()).getTitle());
		assertEquals(4.9998, model.d, 0);
	}

	@Test
	public void resetRestoresTheStart() {
		this.<AbstractButton>element("blueLight").doClick();
		// Moves L to 0.3 first, so the test can tell that reset brings it back to 0.8.
		this.<JSlider>element("screenDistance").setValue(3);
		this.<AbstractButton>element("reset").doClick();
		assertTrue(model.redFlag && !model.blueFlag);
		assertEquals(0.8, model.L, 0);
		assertTrue(this.<AbstractButton>element("redLight").isSelected());
	}

	@Test
	public void helpShowsUntilClosed() {
		AbstractButton _instructions = element("instructions");
		JDialog _help = element("helpBox");
		_instructions.doClick();
		assertTrue(model.helpFlag && _help.isVisible());
		assertEquals("Hide Help", _instructions.getText());
		// Dispatching the closing event runs the dialog's window listener, which clears helpFlag
		// in the model and updates the view.
		_help.dispatchEvent(new WindowEvent(_help, WindowEvent.WINDOW_CLOSING));
		assertFalse(model.helpFlag || _help.isVisible());
		assertEquals("Show Help", _instructions.getText());
	}

	@Test
	public void descriptionShowsBothPages() {
		JComponent _main = (JComponent) model._view.getComponent("MainWindow");
		((JMenuItem) _main.getComponentPopupMenu().getComponent(0)).doClick();
		JTabbedPane _tabs = null;
		for (Window _window : Window.getWindows()) {
			// The frame is found by title among all open windows; each tab's editor pane must have
			// loaded a page rather than the "Not found" text.
			if (_window.isVisible() && _window instanceof JFrame _frame && "Description".equals(_frame.getTitle())) _tabs = find(_frame, JTabbedPane.class, null);
		}
		assertEquals(2, _tabs.getTabCount());
		for (int _i = 0; _i < 2; _i++) assertNotNull(find((Container) _tabs.getComponentAt(_i), JEditorPane.class, null).getPage());
	}

	@Test
	public void appletShowsTheSimulationWithAndWithoutParentFrame() {
		Diffraction_InterferenceApplet _hosted = new Diffraction_InterferenceApplet();
		JFrame _host = AppletHost.show(_hosted, 636, 613);
		JButton _help = find(_hosted.getContentPane(), JButton.class, "Show Help");
		_help.doClick();
		// Hosted by show(), the applet's help dialog is expected to be owned by the frame that
		// show() created.
		assertTrue(((Diffraction_Interference) _hosted._model)._view.getElement("helpBox").getObject() instanceof JDialog _box && _box.getOwner() == _host && _box.isVisible());
		Diffraction_InterferenceApplet _alone = new Diffraction_InterferenceApplet();
		// This applet gets a stub but no frame, so init alone must move the main window's content
		// into the applet and leave the window undisplayable.
		new AppletHost(_alone);
		_alone.init();
		Diffraction_Interference _model = (Diffraction_Interference) _alone._model;
		assertSame(_alone.getContentPane(), _model._view.getComponent("MainWindow").getParent());
		assertFalse(((Window) _model._view.getElement("MainWindow").getObject()).isDisplayable());
		_alone.stop();
		// stop() is expected to free both intensity arrays.
		assertNull(_model.sum);
		assertNull(_model.sum2);
	}

	@Test
	public void modelPaneWorksInTheCallersFrame() {
		JFrame _frame = new JFrame();
		JComponent _pane = Diffraction_Interference.getModelPane(new String[0], _frame);
		_frame.add(_pane);
		JButton _help = find(_pane, JButton.class, "Show Help");
		_help.doClick();
		assertEquals("Hide Help", _help.getText());
		// The help dialog made for a caller's pane is owned by the caller's frame.
		assertTrue(_frame.getOwnedWindows()[0].isVisible());
	}

	@Test
	public void lookAndFeelByNameUnknownNameIgnored() {
		assertTrue(Diffraction_Interference._common_initialization(new String[] { "-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows" }));
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		// An unknown name still returns true and leaves the previous look and feel in place.
		assertTrue(Diffraction_Interference._common_initialization(new String[] { "-_lookAndFeel", "NoSuchLook", "-_doNotDecorateWindows" }));
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		// Restores Metal so that later tests run under the usual look and feel.
		Diffraction_Interference._common_initialization(new String[] { "-_lookAndFeel", "Metal", "-_doNotDecorateWindows" });
	}

	/**
	 * Sets exactly one device flag, recomputes, and copies column 7 of sum, one row across the
	 * screen pattern.
	 */
	private double[] screenRow(boolean _single, boolean _source) {
		model.singleFlag = _single;
		model.dSourceFlag = _source;
		model.dSlitFlag = !_single && !_source;
		model.restart();
		double[] _row = new double[model.number];
		for (int _i = 0; _i < model.number; _i++) _row[_i] = model.sum[_i][7];
		return _row;
	}

	@Test
	public void restartRules() {
		// lambda*L = 0.528: with a = 2.112 the single slit's first minimum, and with d = 1.056 the
		// double source's, fall at x = 0.25, i = 350.
		model.a = 2.112;
		model.d = 1.056;
		double[] _single = screenRow(true, false), _source = screenRow(false, true), _slit = screenRow(false, false);
		// The central value is 2 for every device, the brightness that image() maps to 255.
		assertEquals(2, _single[280], 0);
		assertEquals(2, _source[280], 0);
		assertEquals(2, _slit[280], 0);
		assertEquals(0, _single[350], 1e-9);
		assertEquals(0, _source[350], 1e-9);
		// Every 37th cell checks that the double slit is the double source times the single slit,
		// halved.
		for (int _i = 0; _i < model.number; _i += 37) assertEquals(_source[_i] * _single[_i] / 2, _slit[_i], 1e-12);
		for (int _i = 0; _i < model.N2; _i++) {
			double _rowSum = 0;
			for (double _value : model.sum2[_i]) _rowSum += _value;
			// A row of the overhead field sums to zero exactly when its distance 0.01 + 0.99 i /
			// N2 lies beyond the screen at L.
			assertEquals(0.01 + 0.99 * _i / model.N2 > model.L, _rowSum == 0);
		}
	}

	@Test
	public void disabledInitPageKeepsInitializeFromRecomputing() {
		model._setPageEnabled("Init Page", false);
		model.a = 2.112;
		model._initialize();
		// With Init Page off, _initialize is expected to give 2|sin u / u| with u = π·1.5/2.112 at
		// i = 350, instead of the zero that the full initialization gives there at the end.
		assertEquals(2 * Math.abs(Math.sin(Math.PI * 1.5 / 2.112) / (Math.PI * 1.5 / 2.112)), model.sum[350][0], 1e-9);
		model._setPageEnabled("Other Page", true);
		model._initialize();
		assertNotEquals(0, model.sum[350][0], 1e-6);
		model._setPageEnabled("Init Page", true);
		model._initialize();
		assertEquals(0, model.sum[350][0], 1e-9);
	}
}
