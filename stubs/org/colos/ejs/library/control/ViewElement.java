// Stand-in for the simulation runtime library: a named element of a view, wrapping a Swing component, a window or a drawable.
package org.colos.ejs.library.control;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ViewElement {
	private final Object object;
	private final Map<String, String> properties = new HashMap<String, String>();

	public ViewElement(Object _object) {
		object = _object;
	}

	public Object getObject() {
		return object;
	}

	public String getProperty(String _name) {
		return properties.get(_name);
	}

	public ViewElement setProperty(String _name, String _value) {
		properties.put(_name, _value);
		// Only these property names act on the object here; any other is just stored. The
		// library's elements apply many more properties to their objects.
		switch (_name) {
		case "title":
			if (object instanceof Frame _frame) _frame.setTitle(_value);
			else if (object instanceof Dialog _dialog) _dialog.setTitle(_value);
			break;
		case "size":
			String[] _sizes = _value.split(",");
			Dimension _size = new Dimension(Integer.parseInt(_sizes[0].trim()), Integer.parseInt(_sizes[1].trim()));
			if (object instanceof Window _window) _window.setSize(_size);
			else if (object instanceof JComponent _component) _component.setPreferredSize(_size);
			break;
		case "borderTitle":
			((JComponent) object).setBorder(BorderFactory.createTitledBorder(_value));
			break;
		case "text":
		case "value":
			if (object instanceof AbstractButton _button) _button.setText(_value);
			else if (object instanceof JLabel _label) _label.setText(_value);
			else if (object instanceof JTextField _field) _field.setText(_value);
			break;
		}
		return this;
	}
}
