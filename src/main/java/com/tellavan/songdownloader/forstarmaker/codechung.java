package com.tellavan.songdownloader.forstarmaker;

import anywheresoftware.b4a.BA;

public class codechung {
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The folder of the files of one kind ("Video", "Beat" or "Cover") under the app's external files
 * folder, made if missing.
 */
public static String  _duongdanmacdinh(BA _ba,String _loai) throws Exception{
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_loai);
return anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_loai);
}
}
