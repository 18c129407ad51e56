// Stand-in for the simulation runtime library: no outside application is connected, so there is nothing to reset.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
	public ExternalAppsHandler(Model _model) {
	}

	public void resetIC() {
	}
}
