/*
 * Runs the model as an applet. It turns off optional OSP tools in a static block, registers
 * resource search paths, builds the model, takes its simulation and view, and forwards reset,
 * initialize and stop to the model.
 */
package users.bu.duffy.waves.Diffraction_Interference_pkg;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class Diffraction_InterferenceApplet extends LauncherApplet {

	static {
		OSPRuntime.loadTranslatorTool = false;
		OSPRuntime.loadVideoTool = false;
		OSPRuntime.loadDataTool = false;
		OSPRuntime.loadFourierTool = false;
		OSPRuntime.loadExportTool = false;
	}

	@Override
	public void init() {
		super.init();
		ResourceLoader.addAppletSearchPath("/users/bu/duffy/waves/");
		ResourceLoader.addSearchPath(this.getCodeBase()+"users/bu/duffy/waves/");
		ResourceLoader.addSearchPath("users/bu/duffy/waves/");
		// Without a parent Frame the model gets no start view; otherwise it opens in MainWindow
		// inside that frame.
		if ((getParentFrame()==null) || (!(getParentFrame() instanceof Frame))) {
			_model = new Diffraction_Interference(null,null,getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		} else {
			_model = new Diffraction_Interference("MainWindow",getParentFrame(),getCodeBase(),this,null,true);
			_simulation = _model._getSimulation();
			_view = _model._getView();
		}
		_simulation.initEmersion();
	}

	@Override
	public void _reset() {
		_model._reset();
	}

	@Override
	public void _initialize() {
		_model._initialize();
	}

	@Override
	public void stop() {
		_model._onExit();
	}

}
