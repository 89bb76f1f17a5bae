package com.tellavan.songdownloader.forstarmaker;

import anywheresoftware.b4a.BA;

public class classdownloaded {
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _danhsachfiledatai = null;
/**
 * Lists the files of kind _loai (0 Video, 1 Beat, 2 Cover): one map per file with its name (ten),
 * the kind's name (loai) and its last-modified ticks (ngaygio).
 */
public String  _initialize(BA _ba,int _loai) throws Exception{
String _tenloai = "";
String _thumuc = "";
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_tenloai = new String[]{"Video","Beat","Cover"}[_loai];
_thumuc = codechung._duongdanmacdinh(_ba,_tenloai);
_danhsachfiledatai = new anywheresoftware.b4a.objects.collections.List();
_danhsachfiledatai.Initialize();
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_thumuc);
for (_i = 0; _i <= _files.getSize() - 1; _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("ten",_files.Get(_i));
_m.Put("loai",_tenloai);
_m.Put("ngaygio",anywheresoftware.b4a.keywords.Common.File.LastModified(_thumuc,BA.ObjectToString(_files.Get(_i))));
_danhsachfiledatai.Add(_m.getObject());
}
return "";
}
}
