// Stand-in for the simulation runtime library: what a model's view offers.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ViewElement;

public interface View {
	ViewElement getElement(String _name);

	Component getComponent(String _name);

	void update();
}
