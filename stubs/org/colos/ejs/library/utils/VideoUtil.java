// Stand-in for the simulation runtime library: the video tool, not offered here.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
