// Stand-in for the simulation runtime library: joins a model to its view. No animation loop is kept.
package org.colos.ejs.library;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
	protected TranslatorUtil translatorUtil;
	protected VideoUtil videoUtil;
	private Model model;
	private View view;
	private final List<Page> pages = new ArrayList<Page>();

	private record Page(String title, String path, int width, int height) {}

	public static void setPathToLibrary(String _path) {
	}

	public void setUnderEjs(boolean _underEjs) {
	}

	public void setCodebase(URL _codebase) {
	}

	/**
	 * The frame rate, steps per display and autoplay are ignored in this stub; the library's
	 * Simulation uses them to run its animation.
	 */
	public void setFPS(int _fps) {
	}

	public void setStepsPerDisplay(int _steps) {
	}

	public void setAutoplay(boolean _play) {
	}

	public void processArguments(String[] _arguments) {
	}

	public void initEmersion() {
	}

	public void setModel(Model _model) {
		model = _model;
	}

	public Model getModel() {
		return model;
	}

	public void setView(View _view) {
		view = _view;
		setViewLocale();
	}

	public View getView() {
		return view;
	}

	protected void setViewLocale() {
	}

	public abstract List<String> getWindowsList();

	public abstract String getMainWindow();

	public void reset() {
		model._resetModel();
		initialize();
	}

	public void initialize() {
		model._initializeModel();
		model._resetSolvers();
		model._updateModel();
		view.update();
	}

	/**
	 * Pages are shown in the order they are added, from the main window's right-click menu.
	 */
	public void addDescriptionPage(String _title, String _path, int _width, int _height) {
		pages.add(new Page(_title, _path, _width, _height));
		JComponent _main = (JComponent) view.getComponent(getMainWindow());
		if (_main.getComponentPopupMenu() == null) {
			JPopupMenu _menu = new JPopupMenu();
			_menu.add("Description").addActionListener(e -> showDescription());
			_main.setComponentPopupMenu(_menu);
		}
	}

	private void showDescription() {
		JTabbedPane _tabs = new JTabbedPane();
		for (Page _page : pages) {
			JEditorPane _pane = new JEditorPane();
			_pane.setEditable(false);
			try {
				_pane.setPage(ResourceLoader.getResource(_page.path()));
			} catch (Exception exc) {
				_pane.setText("Not found: " + _page.path());
			}
			_tabs.addTab(_page.title(), new JScrollPane(_pane));
		}
		JFrame _frame = new JFrame("Description");
		_frame.add(_tabs);
		_frame.setSize(pages.get(0).width(), pages.get(0).height());
		_frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		_frame.setVisible(true);
	}
}
