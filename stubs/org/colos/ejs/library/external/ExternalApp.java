// Stand-in for the simulation runtime library: an outside application; none is connected here.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
