// Stand-in for the simulation runtime library: the base of a model.
package org.colos.ejs.library;

import java.awt.Window;

public abstract class Model {
	protected String[] __theArguments;
	protected LauncherApplet __theApplet;

	public abstract View _getView();

	public abstract Simulation _getSimulation();

	public abstract int _getPreferredStepsPerDisplay();

	public abstract void _resetModel();

	public abstract void _initializeModel();

	public abstract void _resetSolvers();

	public abstract void _stepModel();

	public abstract void _updateModel();

	public abstract void _freeMemory();

	public boolean _isApplet() {
		return __theApplet != null;
	}

	public LauncherApplet _getApplet() {
		return __theApplet;
	}

	public void _reset() {
		_getSimulation().reset();
	}

	public void _initialize() {
		_getSimulation().initialize();
	}

	/**
	 * Disposes the view's own windows; a panel embedded or captured elsewhere is left to its holder.
	 */
	public void _onExit() {
		for (String _name : _getSimulation().getWindowsList()) {
			if (_getView().getElement(_name).getObject() instanceof Window _window) _window.dispose();
		}
		_freeMemory();
	}
}
