// Stand-in for the physics display library: runtime flags and the look and feel.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
	public static boolean loadTranslatorTool = true;
	public static boolean loadVideoTool = true;
	public static boolean loadDataTool = true;
	public static boolean loadFourierTool = true;
	public static boolean loadExportTool = true;

	/**
	 * No launcher exists here to share its JVM.
	 */
	public static boolean isLauncherMode() {
		return false;
	}

	/**
	 * Takes an installed look and feel by its name, or a class name; false when neither is found.
	 */
	public static boolean setLookAndFeel(boolean _decorate, String _name) {
		JFrame.setDefaultLookAndFeelDecorated(_decorate);
		JDialog.setDefaultLookAndFeelDecorated(_decorate);
		for (UIManager.LookAndFeelInfo _info : UIManager.getInstalledLookAndFeels()) {
			if (_info.getName().equalsIgnoreCase(_name)) _name = _info.getClassName();
		}
		try {
			UIManager.setLookAndFeel(_name);
			return true;
		} catch (Exception exc) {
			return false;
		}
	}
}
