// Stand-in for the simulation runtime library: the base of a view, a registry of named elements.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import javax.swing.RootPaneContainer;

public class EjsControl {
	private static int defaultScreen = -1;
	private final Map<String, ViewElement> elements = new HashMap<String, ViewElement>();

	public static void setDefaultScreen(int _screen) {
		defaultScreen = _screen;
	}

	/**
	 * The screen set by setDefaultScreen, else the default one.
	 */
	protected static GraphicsConfiguration getDefaultScreen() {
		GraphicsEnvironment _environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice[] _devices = _environment.getScreenDevices();
		GraphicsDevice _device = defaultScreen >= 0 && defaultScreen < _devices.length ? _devices[defaultScreen] : _environment.getDefaultScreenDevice();
		return _device.getDefaultConfiguration();
	}

	protected <T> T addElement(String _name, T _object) {
		elements.put(_name, new ViewElement(_object));
		return _object;
	}

	public ViewElement getElement(String _name) {
		return elements.get(_name);
	}

	/**
	 * A window's element gives its content pane.
	 */
	public Component getComponent(String _name) {
		Object _object = elements.get(_name).getObject();
		return _object instanceof RootPaneContainer _window ? _window.getContentPane() : (Component) _object;
	}
}
