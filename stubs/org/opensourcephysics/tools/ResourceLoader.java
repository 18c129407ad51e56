// Stand-in for the physics tools library: finds resources over an ordered list of search paths.
package org.opensourcephysics.tools;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
	private static final Set<String> searchPaths = new LinkedHashSet<String>();

	public static void addSearchPath(String _path) {
		searchPaths.add(_path);
	}

	public static void addAppletSearchPath(String _path) {
		searchPaths.add(_path);
	}

	/**
	 * A path with a protocol is a URL; any other is on the class path.
	 */
	public static URL getResource(String _name) {
		_name = _name.startsWith("./") ? _name.substring(2) : _name;
		for (String _path : searchPaths) {
			try {
				URL _url = _path.contains(":") ? new URL(_path + _name.replace(" ", "%20")) : ResourceLoader.class.getClassLoader().getResource(_path.replaceFirst("^/", "") + _name);
				if (_url == null) continue;
				try (InputStream _stream = _url.openStream()) {
					return _url;
				}
			} catch (Exception exc) {
				// not on this path
			}
		}
		return null;
	}
}
