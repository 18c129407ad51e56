// Stand-in for a browser: runs an applet in a frame. Usage: AppletHost APPLET_CLASS WIDTH HEIGHT
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

@SuppressWarnings({ "deprecation", "removal" })
public class AppletHost implements AppletStub {
	private final Applet applet;

	public AppletHost(Applet _applet) {
		applet = _applet;
		_applet.setStub(this);
	}

	public static void main(String[] _args) throws Exception {
		Applet _applet = (Applet) Class.forName(_args[0]).getDeclaredConstructor().newInstance();
		show(_applet, Integer.parseInt(_args[1]), Integer.parseInt(_args[2]));
	}

	public static JFrame show(Applet _applet, int _width, int _height) {
		new AppletHost(_applet);
		JFrame _frame = new JFrame(_applet.getClass().getSimpleName());
		_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		_frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent _event) {
				_applet.stop();
				_applet.destroy();
			}
		});
		_applet.setPreferredSize(new Dimension(_width, _height));
		_frame.add(_applet);
		_applet.init();
		_applet.start();
		_frame.pack();
		_frame.setVisible(true);
		return _frame;
	}

	@Override
	public boolean isActive() {
		// Always true here, even before start and after stop; a browser's stub marks the applet
		// active just before start and inactive just before stop.
		return true;
	}

	/**
	 * The folder of the applet's compiled classes.
	 */
	@Override
	public URL getCodeBase() {
		return applet.getClass().getProtectionDomain().getCodeSource().getLocation();
	}

	@Override
	public URL getDocumentBase() {
		return getCodeBase();
	}

	@Override
	public String getParameter(String _name) {
		return null;
	}

	@Override
	public AppletContext getAppletContext() {
		return null;
	}

	@Override
	public void appletResize(int _width, int _height) {
		applet.setSize(_width, _height);
	}
}
