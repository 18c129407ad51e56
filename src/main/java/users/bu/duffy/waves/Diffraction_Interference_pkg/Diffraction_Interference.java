/*
 * Computes light-intensity patterns for a single slit, a double source or a double slit, and keeps
 * them in two grids for display. The static entry points first run _common_initialization to read
 * look-and-feel arguments and set library paths, then construct the model. The model's constructor
 * creates the simulation, which in turn builds the view. _resetModel restores every parameter and
 * allocates sum and sum2, and _initializeModel then runs restart to fill both grids when the Init
 * Page is enabled. The button and slider handlers change flags, lambda or the slider values and
 * call restart again, so the grids follow the current settings.
 */
package users.bu.duffy.waves.Diffraction_Interference_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class Diffraction_Interference extends Model {
	private ExternalAppsHandler _external = new ExternalAppsHandler(this);
	public Diffraction_InterferenceSimulation _simulation = null;
	public Diffraction_InterferenceView _view = null;
	public Diffraction_Interference _model = this;

	public static String _getEjsModel() {
		return "/users/bu/duffy/waves/Diffraction_Interference.xml";
	}

	public static String _getModelDirectory() {
		return "users/bu/duffy/waves/";
	}

	public static Dimension _getEjsAppletDimension() {
		return new Dimension(636, 613);
	}

	public static Set<String> _getEjsResources() {
		return new HashSet<String>();
	}

	/**
	 * Scans the arguments for -_lookAndFeel, which takes the next argument as its name, and for
	 * the two decoration switches, where the last one given wins. The look and feel is set only
	 * when a name was found. When the osp_ejs property is present the run counts as under EJS, and
	 * either way the library path ends up set. If the screen property parses as an integer it
	 * picks the default screen; otherwise it is ignored.
	 */
	public static boolean _common_initialization(String[] _theArguments) {
		String _lookAndFeelname = null;
		boolean _decorationsFlag = true;
		// Check for Look and Feel and decoration values
		if (_theArguments != null) {
			for (int _i = 0; _i < _theArguments.length; _i++) {
				if (_theArguments[_i].equals("-_lookAndFeel")) {
					_lookAndFeelname = _theArguments[++_i];
				} else if (_theArguments[_i].equals("-_decorateWindows")) {
					_decorationsFlag = true;
				} else if (_theArguments[_i].equals("-_doNotDecorateWindows")) {
					_decorationsFlag = false;
				}
			}
		}
		if (_lookAndFeelname != null) {
			OSPRuntime.setLookAndFeel(_decorationsFlag, _lookAndFeelname);
		}
		ResourceLoader.addSearchPath("users/bu/duffy/waves/");
		int _autoplayIndex = 0;
		// Detect when running under EJS
		boolean _globalControlExists = false;
		try {
			if (System.getProperty("osp_ejs") != null) {
				_globalControlExists = true;
				Simulation.setPathToLibrary("C:/EJS_4.2.7/bin/config/");
				_autoplayIndex = 1;
			}
		} catch (Exception exc) {
			_globalControlExists = false;
		}
		try {
			EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
		} catch (Exception exc) {
			// ignore, use default screen
		}
		// Fall back to the default library path
		if (!_globalControlExists) {
			Simulation.setPathToLibrary("C:/EJS_4.2.7/bin/config/");
		}
		return true;
	}

	/**
	 * If initialization fails, returns quietly in launcher mode and otherwise exits with status
	 * -1.
	 */
	public static void main(String[] _theArguments) {
		if (!_common_initialization(_theArguments)) {
			if (OSPRuntime.isLauncherMode()) return;
			System.exit(-1);
		}
		new Diffraction_Interference(_theArguments);
	}

	/**
	 * Builds the model in the given frame, starting with the MainWindow view, and returns that
	 * window's component for embedding. Returns null when initialization fails.
	 */
	public static JComponent getModelPane(String[] _theArguments, JFrame _frame) {
		if (!_common_initialization(_theArguments)) return null;
		Diffraction_Interference _model = new Diffraction_Interference("MainWindow", _frame, null, null, _theArguments, true);
		return (JComponent) _model._getView().getComponent("MainWindow");
	}

	/**
	 * The no-argument form builds without auto-initialization and keeps no arguments; the argument
	 * form turns auto-initialization on.
	 */
	public Diffraction_Interference() {
		this(null, null, null, null, null, false);
	}

	public Diffraction_Interference(String[] _theArguments) {
		this(null, null, null, null, _theArguments, true);
	}

	public Diffraction_Interference(String _startView, Frame _frame, URL _codebase, LauncherApplet _applet, String[] _arguments, boolean _autoInit) {
		__theArguments = _arguments;
		__theApplet = _applet;
		NumberFormat _tmpNumberFormat = NumberFormat.getInstance();
		if (_tmpNumberFormat instanceof DecimalFormat) {
			DecimalFormatSymbols _symbols = ((DecimalFormat) _tmpNumberFormat).getDecimalFormatSymbols();
			_symbols.setDecimalSeparator('.');
			((DecimalFormat) _tmpNumberFormat).setDecimalFormatSymbols(_symbols);
		}
		// The simulation constructor builds the view and stores it in _view. This line then reads
		// it back through the simulation before the arguments are processed.
		_simulation = new Diffraction_InterferenceSimulation(this, _startView, _frame, _codebase, _autoInit);
		_view = (Diffraction_InterferenceView) _simulation.getView();
		_simulation.processArguments(_arguments);
	}

	@Override
	public View _getView() {
		return _view;
	}

	@Override
	public Simulation _getSimulation() {
		return _simulation;
	}

	@Override
	public int _getPreferredStepsPerDisplay() {
		return 1;
	}

	public double a = 1.5;
	public double d = 4.9998;
	public double lambda = 0.66;
	public double L = 0.8;
	public boolean helpFlag = false;
	public String helpLabel = "Show Help";
	public double c = 4;
	public double k = Math.PI;
	public boolean redFlag = true;
	public boolean greenFlag = false;
	public boolean blueFlag = false;
	public boolean singleFlag = true;
	public boolean dSourceFlag = false;
	public boolean dSlitFlag = false;
	/**
	 * Formula text in t for the intensity curve. Each device handler puts in its own version, and
	 * _resetModel restores this single-slit one.
	 */
	public String intensity = "1.4*(Math.sin(k*a*t/(lambda*L))*Math.sin(k*a*t/(lambda*L)))/(k*a*t*k*a*t/(lambda*L*lambda*L))-0.5";
	/**
	 * number is the side of the square sum grid. N2, the side of sum2, is derived from it: 560 / 2
	 * = 280.
	 */
	public int number = 560;
	public int N2 = number/2;
	/**
	 * i, j, x and y are fields that restart reuses as loop counters and coordinates, so after it
	 * runs they hold their last loop values.
	 */
	public int i = 0;
	public int j = 0;
	public double[][] sum;
	public double[][] sum2;
	public double x = 0;
	public double y = 0;
	public double xmin = -1;
	public double xmax = 1;
	public double ymin = -1;
	public double ymax = 1;

	@Override
	public void _resetModel() {
		_isEnabled_initialization1 = true;
		a = 1.5;
		d = 4.9998;
		lambda = 0.66;
		L = 0.8;
		helpFlag = false;
		helpLabel = "Show Help";
		c = 4;
		k = Math.PI;
		redFlag = true;
		greenFlag = false;
		blueFlag = false;
		singleFlag = true;
		dSourceFlag = false;
		dSlitFlag = false;
		intensity = "1.4*(Math.sin(k*a*t/(lambda*L))*Math.sin(k*a*t/(lambda*L)))/(k*a*t*k*a*t/(lambda*L*lambda*L))-0.5";
		number = 560;
		N2 = number/2;
		i = 0;
		j = 0;
		// sum is filled with 2 and sum2 with 0 as placeholders. restart overwrites both and needs
		// them allocated first.
		sum = new double[number][number];
		for (int _i = 0; _i < number; _i++) {
			for (int _j = 0; _j < number; _j++) {
				sum[_i][_j] = 2;
			}
		}
		sum2 = new double[N2][N2];
		for (int _i = 0; _i < N2; _i++) {
			for (int _j = 0; _j < N2; _j++) {
				sum2[_i][_j] = 0;
			}
		}
		x = 0;
		y = 0;
		xmin = -1;
		xmax = 1;
		ymin = -1;
		ymax = 1;
	}

	public void _initializeSolvers() {}

	@Override
	public void _initializeModel() {
		// The Init Page can be switched off through _setPageEnabled; in that case the grids keep
		// their reset fill.
		if (_isEnabled_initialization1) _initialization1();
		_initializeSolvers();
	}

	@Override
	public void _resetSolvers() {
		_external.resetIC();
	}

	@Override
	public void _stepModel() {
	}

	@Override
	public void _updateModel() {
	}

	@Override
	public void _freeMemory() {
		// After this, restart fails with a NullPointerException until _resetModel allocates the
		// grids again.
		sum = null;
		sum2 = null;
		System.gc();
	}

	public String _externalInitCommand(String _app) {
		return null;
	}

	public void _externalSetValues(boolean _initializing, ExternalApp _app) {
	}

	public void _externalGetValues(boolean _evolving, ExternalApp _app) {
	}

	private boolean _isEnabled_initialization1 = true;

	/**
	 * Only "Init Page" is recognized. Any other name changes nothing and prints a warning.
	 */
	public void _setPageEnabled(String _pageName, boolean _flag) {
		boolean _assigned = false;
		if ("Init Page".equals(_pageName)) {
			_assigned = true;
			_isEnabled_initialization1 = _flag;
		}
		if (!_assigned) System.out.println("_setPageEnabled() warning. Page not found: " + _pageName);
	}

	public void _initialization1() {
		restart();
	}

	public void restart() {
		// With the reset values lambda 0.66 and L 0.8, c = π / 0.528 ≈ 5.95. c is recomputed at
		// the start of each call because the second loop overwrites it.
		c = k/(lambda*L);
		for (i = 0; i < number; i++) {
			// x steps from xmin by (xmax - xmin) / number, so i = 280 gives x = 0 and i = 559
			// gives about 0.996. y is computed, but the formulas use only x, so every cell in a
			// row gets the same value.
			x = xmin+(xmax-xmin)*i/number;
			for (j = 0; j < number; j++) {
				y = ymin+(ymax-ymin)*j/number;
				// The single slit uses 2|sin(cax) / (cax)|, the double source 2cos²(cdx), and the
				// double slit their product. singleFlag is tested first, so it wins if several
				// flags are set.
				if (singleFlag) {
					sum[i][j] = 2*Math.abs(Math.sin(c*a*x)/(c*a*x));
				} else if (dSourceFlag) {
					sum[i][j] = 2*Math.cos(c*d*x)*Math.cos(c*d*x);
				} else {
					sum[i][j] = 2*Math.cos(c*d*x)*Math.cos(c*d*x)*Math.abs(Math.sin(c*a*x)/(c*a*x));
				}
				// At x = 0 the sinc term is 0/0, which gives NaN, so the centre is set to its
				// limit of 2.
				if (x == 0) sum[i][j] = 2;
			}
		}
		for (i = 0; i < N2; i++) {
			// Rows run the distance x from 0.01 up to just under 1.0 (i = 140 gives 0.505). c is
			// recomputed for each row with x in place of L.
			x = 0.01+0.99*i/N2;
			c = k/(lambda*x);
			for (j = 0; j < N2; j++) {
				// y runs from 1 to just under 3, so y - 2 is the position relative to the centre.
				// At j = 140, y = 2 and the 0/0 case is set to 2 as above.
				y = 1+2.0*j/N2;
				if (singleFlag) {
					sum2[i][j] = 2*Math.abs(Math.sin(c*a*(y-2))/(c*a*(y-2)));
				} else if (dSourceFlag) {
					sum2[i][j] = 2*Math.cos(c*d*(y-2))*Math.cos(c*d*(y-2));
				} else {
					sum2[i][j] = 2*Math.cos(c*d*(y-2))*Math.cos(c*d*(y-2))*Math.abs(Math.sin(c*a*(y-2))/(c*a*(y-2)));
				}
				if (y == 2) sum2[i][j] = 2;
				// Rows farther out than the screen distance L are blanked. With L = 0.8 and N2 =
				// 280 that is every i from 224 on, since 0.01 + 0.99·224/280 = 0.802.
				if (x > L) sum2[i][j] = 0;
			}
		}
	}

	/**
	 * The colour buttons are exclusive: each sets its own flag, clears the other two, sets a
	 * wavelength (0.64, 0.53 or 0.44) and recomputes.
	 */
	public void _method_for_redLight_actionon() {
		redFlag = true;
		greenFlag = false;
		blueFlag = false;
		lambda = 0.64;
		restart();
	}

	public void _method_for_greenLight_actionon() {
		redFlag = false;
		greenFlag = true;
		blueFlag = false;
		lambda = 0.53;
		restart();
	}

	public void _method_for_blueLight_actionon() {
		redFlag = false;
		greenFlag = false;
		blueFlag = true;
		lambda = 0.44;
		restart();
	}

	/**
	 * The device buttons likewise set one of the three flags, put in the matching intensity
	 * formula and recompute.
	 */
	public void _method_for_single_Slit_actionon() {
		singleFlag = true;
		dSourceFlag = false;
		dSlitFlag = false;
		intensity = "1.4*(Math.sin(k*a*t/(lambda*L))*Math.sin(k*a*t/(lambda*L)))/(k*a*t*k*a*t/(lambda*L*lambda*L))-0.5";
		restart();
	}

	public void _method_for_double_Source_actionon() {
		singleFlag = false;
		dSourceFlag = true;
		dSlitFlag = false;
		intensity = "1.4*(Math.cos(k*d*t/(lambda*L))*Math.cos(k*d*t/(lambda*L)))-0.5";
		restart();
	}

	public void _method_for_double_Slit_actionon() {
		singleFlag = false;
		dSourceFlag = false;
		dSlitFlag = true;
		intensity = "1.4*(Math.cos(k*d*t/(lambda*L))*Math.cos(k*d*t/(lambda*L)))*(Math.sin(k*a*t/(lambda*L))*Math.sin(k*a*t/(lambda*L)))/(k*a*t*k*a*t/(lambda*L*lambda*L))-0.5";
		restart();
	}

	/**
	 * Slider drags recompute both grids from the current a, d and L.
	 */
	public void _method_for_slitwidth_dragaction() {
		restart();
	}

	public void _method_for_slitseparation_dragaction() {
		restart();
	}

	public void _method_for_screenDistance_dragaction() {
		restart();
	}

	public void _method_for_reset_action() {
		_reset();
	}

	/**
	 * Toggles help and keeps the label as the action the button will take next: while help is
	 * hidden it reads "Show Help".
	 */
	public void _method_for_instructions_action() {
		if (helpFlag) {
			helpFlag = false;
			helpLabel = "Show Help";
		} else {
			helpFlag = true;
			helpLabel = "Hide Help";
		}
	}

	/**
	 * Closing the help window returns the flag and label to the hidden state, so the toggle stays
	 * in step.
	 */
	public void _method_for_helpBox_onClosing() {
		helpFlag = false;
		helpLabel = "Show Help";
	}

}
