/*
 * Builds the simulation's Swing window and keeps it in step with the model's public fields. The
 * constructor registers every control, window and drawing layer under a name with addElement. It
 * wires each button and slider to a model method followed by update(). update() copies the model's
 * flags and values back into the controls, then rebuilds the two intensity images and the curve
 * and repaints. Painting runs the layers in the order they were added, mapping world coordinates
 * to pixels through world. The updating flag keeps the slider listeners from writing back values
 * that update() itself sets.
 */
package users.bu.duffy.waves.Diffraction_Interference_pkg;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * The main window: at the left the overhead view, the intensity graph and the dots on the screen in
 * world coordinates x -1 to 1, y -2 to 3; at the right the controls. The help window is helpBox.
 */
public class Diffraction_InterferenceView extends EjsControl implements View {
	/**
	 * Index 0, 1 and 2 mean red, green and blue in these three arrays and in shown(); layer names
	 * are built from them, for example "curve" + "Green" gives "curveGreen".
	 */
	private static final Color[] COLORS = { Color.red, Color.green, Color.blue };
	private static final String[] SUFFIXES = { "", "Green", "Blue" };
	private static final String[] LASERS = { "laser", "laser2", "laser3" };
	private final Diffraction_Interference model;
	/**
	 * Holds the intensity function compiled by curve(); function records which expression text
	 * that is, so the script is evaluated again only when model.intensity changes.
	 */
	private final ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();
	/**
	 * Painted front to back in the order added, so a later layer covers an earlier one.
	 */
	private final List<Consumer<Graphics2D>> layers = new ArrayList<Consumer<Graphics2D>>();
	private final JPanel drawingPanel;
	private final JRadioButton redLight, greenLight, blueLight, single_Slit, double_Source, double_Slit;
	private final JSlider slitwidth, slitseparation, screenDistance;
	private final JButton instructions;
	private final JDialog helpBox;
	/**
	 * True only while update() sets controls, so a slider's change listener ignores values coming
	 * from the model.
	 */
	private boolean updating = false;
	private String function = null;
	/**
	 * A 1x1 placeholder until the first update(); overheadImage starts as the same object.
	 */
	private BufferedImage screenImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
	private BufferedImage overheadImage = screenImage;
	private Path2D curvePath = new Path2D.Double();
	/**
	 * Set at the start of each paint and null before the first one, so fill, line and draw work
	 * only from within paintComponent.
	 */
	private AffineTransform world;

	public Diffraction_InterferenceView(Diffraction_InterferenceSimulation _simulation, String _replaceName, Frame _replaceOwnerFrame) {
		model = (Diffraction_Interference) _simulation.getModel();
		JPanel _main = new JPanel(new BorderLayout());
		JFrame _frame = null;
		// With this name the bare panel becomes the main window element and no frame is made,
		// leaving the caller to place it; otherwise a new frame holds it and closing that frame
		// exits the JVM.
		if ("MainWindow".equals(_replaceName)) addElement("MainWindow", _main);
		else {
			_frame = addElement("MainWindow", new JFrame(getDefaultScreen()));
			_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			_frame.setContentPane(_main);
		}
		drawingPanel = addElement("drawingPanel", new JPanel() {
			@Override
			protected void paintComponent(Graphics _g) {
				super.paintComponent(_g);
				// Maps x -1..1 to 0..width and y 3..-2 to 0..height; for a 600x500 panel the world
				// point (0, 1) lands at pixel (300, 300 - 100) = (300, 200).
				world = new AffineTransform(getWidth() / 2.0, 0, 0, -getHeight() / 5.0, getWidth() / 2.0, getHeight() * 3 / 5.0);
				for (Consumer<Graphics2D> _layer : layers) _layer.accept((Graphics2D) _g);
			}
		});
		_main.add(drawingPanel, BorderLayout.CENTER);
		JPanel _right = addElement("RightPanel", new JPanel(new BorderLayout()));
		_main.add(_right, BorderLayout.EAST);
		JPanel _buttons = addElement("ButtonsPanel", new JPanel());
		_buttons.setLayout(new BoxLayout(_buttons, BoxLayout.Y_AXIS));
		_right.add(_buttons, BorderLayout.NORTH);
		JPanel _light = addElement("panelLight", new JPanel(new GridLayout(0, 1)));
		_buttons.add(_light);
		ButtonGroup _lights = new ButtonGroup();
		// Both groups let only one button of their set be selected; each click runs the model
		// method and then update().
		redLight = add(_light, _lights, "redLight", new JRadioButton(), model::_method_for_redLight_actionon);
		greenLight = add(_light, _lights, "greenLight", new JRadioButton(), model::_method_for_greenLight_actionon);
		blueLight = add(_light, _lights, "blueLight", new JRadioButton(), model::_method_for_blueLight_actionon);
		JPanel _device = addElement("panelLight2", new JPanel(new GridLayout(0, 1)));
		_buttons.add(_device);
		ButtonGroup _devices = new ButtonGroup();
		single_Slit = add(_device, _devices, "single_Slit", new JRadioButton(), model::_method_for_single_Slit_actionon);
		double_Source = add(_device, _devices, "double_Source", new JRadioButton(), model::_method_for_double_Source_actionon);
		double_Slit = add(_device, _devices, "double_Slit", new JRadioButton(), model::_method_for_double_Slit_actionon);
		// Slider positions are tenths of the model value: 5..50 gives a from 0.5 to 5, 10..100
		// gives d from 1 to 10, and 1..10 gives L from 0.1 to 1.
		slitwidth = slider(_buttons, "slitwidth", 5, 50, _value -> {
			model.a = _value;
			model._method_for_slitwidth_dragaction();
		});
		slitseparation = slider(_buttons, "slitseparation", 10, 100, _value -> {
			model.d = _value;
			model._method_for_slitseparation_dragaction();
		});
		screenDistance = slider(_buttons, "screenDistance", 1, 10, _value -> {
			model.L = _value;
			model._method_for_screenDistance_dragaction();
		});
		add(_buttons, null, "reset", new JButton(), model::_method_for_reset_action);
		instructions = add(_buttons, null, "instructions", new JButton(), model::_method_for_instructions_action);
		// The dialog is owned by the frame made here or, when the panel is embedded, by the frame
		// the caller passed.
		helpBox = addElement("helpBox", new JDialog(_frame != null ? _frame : _replaceOwnerFrame));
		helpBox.setLayout(new GridLayout(0, 1));
		// Each label is a registered element, so its text arrives through a "text" or "value"
		// property on its element.
		for (String _line : new String[] { "line1", "line2", "line3", "line4", "line5", "line7" }) helpBox.add(addElement(_line, new JLabel()));
		helpBox.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent _event) {
				// The model method runs first so that update() can read the new helpFlag and set
				// the button's label from helpLabel.
				model._method_for_helpBox_onClosing();
				update();
			}
		});
		// Black backgrounds: the overhead view fills y 1 to 3 and the screen strip y -2 to -0.8,
		// leaving the band between for the curve.
		layer("background2", _g -> fill(_g, -1, 1, 1, 3));
		layer("background", _g -> fill(_g, -1, -2, 1, -0.8));
		for (int _n = 0; _n < 3; _n++) {
			// A local copy per pass, because the lambdas below need an effectively final value.
			int _colour = _n;
			layer("scalarField2" + SUFFIXES[_n], _g -> {
				// All three colours draw the same images and curve; shown() lets only the layers
				// of the selected colour paint.
				if (shown(_colour)) draw(_g, overheadImage, 0, 1, 1, 3);
			});
			layer(LASERS[_n], _g -> {
				// The beam runs from the left edge to the slits at x 0, along y 2, the middle of
				// the overhead region.
				if (shown(_colour)) line(_g, COLORS[_colour], 4, new Line2D.Double(-1, 2, 0, 2));
			});
			layer("curve" + SUFFIXES[_n], _g -> {
				if (shown(_colour)) line(_g, COLORS[_colour], 2, curvePath);
			});
			layer("scalarField" + SUFFIXES[_n], _g -> {
				if (shown(_colour)) draw(_g, screenImage, -1, -2, 1, -0.8);
			});
		}
		layer("slits", _g -> line(_g, Color.lightGray, 2, new Line2D.Double(0, 1, 0, 3)));
		// model.L is read at paint time, so the screen line moves with the slider without anything
		// being rebuilt.
		layer("screen", _g -> line(_g, Color.white, 2, new Line2D.Double(model.L, 1, model.L, 3)));
		if (_frame != null) _frame.setVisible(true);
	}

	/**
	 * Brings every control and the drawing up to date from the model.
	 */
	@Override
	public void update() {
		// setSelected on a radio button fires no action event, and the updating flag stops the
		// sliders' change listeners, so nothing below calls back into the model.
		updating = true;
		redLight.setSelected(model.redFlag);
		greenLight.setSelected(model.greenFlag);
		blueLight.setSelected(model.blueFlag);
		single_Slit.setSelected(model.singleFlag);
		double_Source.setSelected(model.dSourceFlag);
		double_Slit.setSelected(model.dSlitFlag);
		show(slitwidth, "slitwidth", model.a);
		show(slitseparation, "slitseparation", model.d);
		show(screenDistance, "screenDistance", model.L);
		instructions.setText(model.helpLabel);
		// Only a change in helpFlag shows or hides the dialog.
		if (helpBox.isVisible() != model.helpFlag) helpBox.setVisible(model.helpFlag);
		updating = false;
		// The shift puts brightness in the red (16), green (8) or blue (0) byte of an RGB pixel;
		// red wins if several flags are set.
		int _shift = model.redFlag ? 16 : model.greenFlag ? 8 : 0;
		screenImage = image(model.sum, _shift);
		overheadImage = image(model.sum2, _shift);
		curvePath = curve();
		drawingPanel.repaint();
	}

	/**
	 * _group is null for plain buttons such as reset and instructions; alignment 0.5 centres the
	 * button in the vertical BoxLayout.
	 */
	private <T extends AbstractButton> T add(JPanel _panel, ButtonGroup _group, String _name, T _button, Runnable _action) {
		_panel.add(addElement(_name, _button));
		_button.setAlignmentX(0.5f);
		if (_group != null) _group.add(_button);
		_button.addActionListener(_event -> {
			_action.run();
			update();
		});
		return _button;
	}

	/**
	 * The slider shows tenths; dragging it writes the variable, setting it from the model does not.
	 */
	private JSlider slider(JPanel _panel, String _name, int _minimum, int _maximum, DoubleConsumer _drag) {
		JSlider _slider = addElement(_name, new JSlider(_minimum, _maximum));
		_slider.addChangeListener(_event -> {
			if (updating) return;
			// For example, slitwidth at 20 writes a = 2.0 into the model before update() refreshes
			// the window.
			_drag.accept(_slider.getValue() / 10.0);
			update();
		});
		_panel.add(_slider);
		return _slider;
	}

	private void show(JSlider _slider, String _name, double _value) {
		// Rounds to the nearest tenth, so a = 2.112 puts the slider at 21. The element must carry
		// a "format" property, since the title is formatted with it; the separator is forced to
		// '.' whatever the locale.
		_slider.setValue((int) Math.round(_value * 10));
		DecimalFormatSymbols _symbols = DecimalFormatSymbols.getInstance();
		_symbols.setDecimalSeparator('.');
		TitledBorder _border = BorderFactory.createTitledBorder(new DecimalFormat(getElement(_name).getProperty("format"), _symbols).format(_value));
		_border.setTitleFont(_slider.getFont().deriveFont(Font.PLAIN));
		_slider.setBorder(_border);
	}

	private boolean shown(int _colour) {
		// Any value other than 0 or 1 reads the blue flag.
		return _colour == 0 ? model.redFlag : _colour == 1 ? model.greenFlag : model.blueFlag;
	}

	private void layer(String _name, Consumer<Graphics2D> _layer) {
		layers.add(addElement(_name, _layer));
	}

	/**
	 * A cell's brightness is its value / 2, in the colour at the given bit shift.
	 */
	private static BufferedImage image(double[][] _field, int _shift) {
		// The first index is x (image width) and the second is y, so field[0] must exist. Values
		// are clamped to 0..2 and halved: 1 gives 127, 2 or more gives 255, and anything at or
		// below 0 gives black.
		BufferedImage _image = new BufferedImage(_field.length, _field[0].length, BufferedImage.TYPE_INT_RGB);
		for (int _i = 0; _i < _field.length; _i++) {
			for (int _j = 0; _j < _field[_i].length; _j++) {
				_image.setRGB(_i, _j, (int) (255 * Math.max(0, Math.min(1, _field[_i][_j] / 2))) << _shift);
			}
		}
		return _image;
	}

	private Path2D curve() {
		Path2D _path = new Path2D.Double();
		try {
			if (!model.intensity.equals(function)) {
				// The model's expression becomes the body of a JavaScript function of t, k, a, d,
				// lambda and L; the first call always evaluates it, because function starts null.
				engine.eval("function intensity(t, k, a, d, lambda, L) { return " + model.intensity + "; }");
				function = model.intensity;
			}
			// 401 samples from t = -1 to 1 in steps of 0.005 (n 200 gives t 0); the y value is the
			// intensity itself, in world units.
			for (int _n = 0; _n <= 400; _n++) {
				double _t = -1 + _n / 200.0;
				double _value = ((Number) ((Invocable) engine).invokeFunction("intensity", _t, model.k, model.a, model.d, model.lambda, model.L)).doubleValue();
				// A non-finite sample is skipped and the next finite one joins with lineTo, so the
				// curve bridges the gap instead of breaking.
				if (!Double.isFinite(_value)) continue;
				if (_path.getCurrentPoint() == null) _path.moveTo(_t, _value);
				else _path.lineTo(_t, _value);
			}
		} catch (ScriptException | NoSuchMethodException exc) {
			// A script error leaves update() as an unchecked exception.
			throw new IllegalStateException(exc);
		}
		return _path;
	}

	private void fill(Graphics2D _g, double _x0, double _y0, double _x1, double _y1) {
		_g.setColor(Color.black);
		_g.fill(world.createTransformedShape(new Rectangle2D.Double(_x0, _y0, _x1 - _x0, _y1 - _y0)));
	}

	private void line(Graphics2D _g, Color _color, float _width, Shape _shape) {
		_g.setColor(_color);
		_g.setStroke(new BasicStroke(_width));
		// The shape is transformed rather than the Graphics, so stroke widths stay in pixels and
		// do not stretch with the world scale.
		_g.draw(world.createTransformedShape(_shape));
	}

	/**
	 * Row j of the image is drawn upwards from y0, as the world's y axis runs.
	 */
	private void draw(Graphics2D _g, BufferedImage _image, double _x0, double _y0, double _x1, double _y1) {
		AffineTransform _transform = new AffineTransform(world);
		_transform.translate(_x0, _y0);
		// Scales the image so that its full width spans x0..x1 and its full height spans y0..y1,
		// whatever its pixel size.
		_transform.scale((_x1 - _x0) / _image.getWidth(), (_y1 - _y0) / _image.getHeight());
		_g.drawImage(_image, _transform, null);
	}
}
