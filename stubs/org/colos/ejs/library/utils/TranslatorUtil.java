// Stand-in for the simulation runtime library: the translation tool, not offered here.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
