/*
 * Connects the model to its view and the EJS runtime. The constructor records the codebase and
 * model and creates the view. When running as an applet it also captures MainWindow. It then sets
 * 25 frames per second and the model's one step per display, and resets with autoplay off.
 * getWindowsList and getMainWindow name the two windows. setViewLocale puts titles, labels, slider
 * formats and help text into the view elements before handing over to the base class.
 */
package users.bu.duffy.waves.Diffraction_Interference_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;

class Diffraction_InterferenceSimulation extends Simulation {

	public Diffraction_InterferenceSimulation(Diffraction_Interference _model, String _startView, Frame _frame, URL _codebase, boolean _autoInit) {
		this.translatorUtil = new TranslatorUtil();
		this.videoUtil = new VideoUtil();
		try {
			// Counts as under EJS only when osp_ejs is exactly "true". An exception while reading
			// the property means not under EJS.
			setUnderEjs(  "true".equals(System.getProperty("osp_ejs"))  );
		} catch (Exception exc) {
			setUnderEjs(false);
		}
		setCodebase(_codebase);
		setModel(_model);
		// The model's _simulation is set before the view is created, and its _view as soon as the
		// view exists, ahead of the model constructor's own assignment.
		_model._simulation = this;
		setView(_model._view = new Diffraction_InterferenceView(this, _startView, _frame));
		if (_model._isApplet()) {
			_model._getApplet().captureWindow(_model,  "MainWindow");
		}
		setFPS(25);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// Both branches reset with autoplay off. They differ only in whether autoplay is cleared
		// before or after the reset.
		if (_autoInit) {
			setAutoplay(false);
			reset();
		} else {
			reset();
			setAutoplay(false);
		}
		// The two description pages are added after the reset, each at 547 by 355.
		addDescriptionPage("Interference and diffraction", "./Diffraction_Interference_Intro 1.html", 547, 355);
		addDescriptionPage("Activities", "./Diffraction_Interference_Intro 2.html", 547, 355);
	}

	@Override
	public List<String> getWindowsList() {
		List<String> _list = new ArrayList<String>();
		_list.add("MainWindow");
		_list.add("helpBox");
		return _list;
	}

	@Override
	public String getMainWindow() {
		return "MainWindow";
	}

	@Override
	protected void setViewLocale() {
		// Elements are looked up by their view names. Those fetched without a setProperty call get
		// no text here.
		getView().getElement("MainWindow").setProperty("title", "Interference and diffraction").setProperty("size", "636,590");
		getView().getElement("RightPanel");
		getView().getElement("ButtonsPanel").setProperty("size", "200,554");
		getView().getElement("panelLight").setProperty("borderTitle", "Light source");
		getView().getElement("redLight").setProperty("text", "Red laser");
		getView().getElement("greenLight").setProperty("text", "Green laser");
		getView().getElement("blueLight").setProperty("text", "Blue laser");
		getView().getElement("panelLight2").setProperty("borderTitle", "Light incident on a ...");
		getView().getElement("single_Slit").setProperty("text", "Single slit");
		getView().getElement("double_Source").setProperty("text", "Double source");
		getView().getElement("double_Slit").setProperty("text", "Double slit");
		getView().getElement("slitwidth").setProperty("format", "slit width (microns) = 0.#");
		getView().getElement("slitseparation").setProperty("format", "slit separation (microns) = 0.#");
		getView().getElement("screenDistance").setProperty("format", "distance to screen (m) = 0.#");
		getView().getElement("reset").setProperty("text", "Reset Simulation");
		getView().getElement("instructions");
		getView().getElement("drawingPanel");
		getView().getElement("background");
		getView().getElement("scalarField");
		getView().getElement("scalarFieldGreen");
		getView().getElement("scalarFieldBlue");
		getView().getElement("curve");
		getView().getElement("curveGreen");
		getView().getElement("curveBlue");
		getView().getElement("scalarField2");
		getView().getElement("scalarField2Green");
		getView().getElement("scalarField2Blue");
		getView().getElement("background2");
		getView().getElement("laser");
		getView().getElement("laser2");
		getView().getElement("laser3");
		getView().getElement("slits");
		getView().getElement("screen");
		getView().getElement("helpBox").setProperty("title", "Help").setProperty("size", "852,229");
		getView().getElement("line1").setProperty("value", "The screen shows, at the top, an overhead view of light incident on a slit or two slits, and the resulting pattern.");
		getView().getElement("line2").setProperty("value", "Underneath this is a graph of the intensity of the light as a function of position on the screen.");
		getView().getElement("line3").setProperty("value", "At the very bottom is a view of the pattern of dots on the screen (what you see when you view the screen).");
		getView().getElement("line4").setProperty("value", "Change the wavelength by selecting a different color, and choose the device the light interacts with.");
		getView().getElement("line5").setProperty("value", "Use the sliders to adjust the slit width, slit or source separation, and the distance to the screen.");
		getView().getElement("line7").setProperty("value", "You can completely reset the simulation, if necessary, with the 'Reset Simulation' button.");
		// The base-class call runs after all the element settings above.
		super.setViewLocale();
	}

}
