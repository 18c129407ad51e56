// Stand-in for the simulation runtime library: the base of a simulation's applet.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

@SuppressWarnings({ "deprecation", "removal" })
public class LauncherApplet extends JApplet {
	public Model _model;
	public Simulation _simulation;
	public View _view;

	public Frame getParentFrame() {
		return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
	}

	/**
	 * Moves the view's component into the applet and disposes the window that held it.
	 */
	public void captureWindow(Model _model, String _name) {
		Component _component = _model._getView().getComponent(_name);
		Window _window = SwingUtilities.getWindowAncestor(_component);
		getContentPane().add(_component);
		if (_window != null) _window.dispose();
		validate();
	}

	public void _reset() {
		_model._reset();
	}

	public void _initialize() {
		_model._initialize();
	}
}
