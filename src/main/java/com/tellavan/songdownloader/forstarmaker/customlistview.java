/*
 * Builds the list inside the placeholder view given to _designercreateview: a ScrollView holding
 * an AbsoluteLayout. _add stacks each panel under the earlier ones and stores its value at the
 * same index. _initialize and _designercreateview must both run before _add or any scroll, because
 * those use the fields they set. Each scroll works out which panels overlap the viewport, and
 * reports that range only when it differs from the last one reported.
 */
package com.tellavan.songdownloader.forstarmaker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * A vertical scroll list of panels, each with a value. Raises ItemClick (index, value),
 * ScrollChanged (offset) and VisibleRangeChanged (first, last visible index).
 */
public class customlistview {
private BA ba;
private String _eventname = "";
public B4XViewWrapper _base = null;
private ScrollView _sv = null;
private AbsoluteLayout _items = null;
/**
 * Kept in the same order as the children of _items, so index i names the same item in both; _add
 * and _clear change the two together.
 */
private java.util.ArrayList<Object> _values = new java.util.ArrayList<Object>();
/**
 * -1 means no range has been reported yet; _clear resets both so that the next scroll reports the
 * range again.
 */
private int _firstvisible = -1;
private int _lastvisible = -1;
public String  _initialize(BA _ba,Object _callback,String _veventname) throws Exception{
ba = _ba;
_eventname = _veventname;
return "";
}
//called by the layout loader with the placeholder view
public String  _designercreateview(Object _vbase,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = new B4XViewWrapper();
_base.setObject((View)(_vbase));
_sv = new ScrollView(((View)_vbase).getContext());
_items = new AbsoluteLayout(_sv.getContext());
// A WRAP_CONTENT height lets the inner layout grow with the stacked panels, which gives the
// ScrollView something to scroll.
_sv.addView(_items,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
((ViewGroup)_vbase).addView(_sv,new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,0,0));
_sv.setOnScrollChangeListener((v,x,y,oldx,oldy) -> _scrollchanged(y));
return "";
}
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
// The panel is placed before it is added, so _itemtop sums only the earlier panels: heights of 100
// and 80 put the third panel's top at 180.
_pnl.SetLayoutAnimated(0,0,_itemtop(_getsize()),_pnl.getWidth(),_pnl.getHeight());
_items.addView(_pnl.getObject());
_values.add(_value);
_pnl.getObject().setOnClickListener(v -> ba.raiseEvent(v,_eventname+"_itemclick",_items.indexOfChild(v),_values.get(_items.indexOfChild(v))));
return "";
}
public String  _clear() throws Exception{
_items.removeAllViews();
_values.clear();
_firstvisible = -1;
_lastvisible = -1;
return "";
}
public int  _getsize() throws Exception{
return _values.size();
}
public B4XViewWrapper  _getpanel(int _index) {
B4XViewWrapper _p = new B4XViewWrapper();
_p.setObject(_items.getChildAt(_index));
return _p;
}
public Object  _getvalue(int _index) throws Exception{
return _values.get(_index);
}
//the index of the item that holds the view
public int  _getitemfromview(B4XViewWrapper _v) throws Exception{
View _view = _v.getObject();
// Climbs from the view to the panel that directly holds it, so the view must lie inside one of
// this list's panels.
while (_view.getParent() != _items) {
_view = (View)(_view.getParent());
}
return _items.indexOfChild(_view);
}
public B4XViewWrapper  _asview() throws Exception{
return _base;
}
public String  _jumptoitem(int _index) throws Exception{
_sv.scrollTo(0,_itemtop(_index));
return "";
}
private int  _itemtop(int _index) {
int _top = 0;
for (int _i = 0; _i < _index; _i++) {
_top += _getpanel(_i).getHeight();
}
return _top;
}
private void  _scrollchanged(int _offset) {
int _first = -1;
int _last = -1;
B4XViewWrapper _p = null;
ba.raiseEvent(_sv,_eventname+"_scrollchanged",_offset);
for (int _i = 0; _i < _values.size(); _i++) {
_p = _getpanel(_i);
// A panel counts as visible if any part of it overlaps the viewport: top 300, height 100, offset
// 350 and a view 500 high give 400 > 350 and 300 < 850.
if (_p.getTop()+_p.getHeight() > _offset && _p.getTop() < _offset+_sv.getHeight()) {
if (_first < 0) _first = _i;
_last = _i;
}
}
// With no panel in view, the range reported is -1, -1.
if (_first != _firstvisible || _last != _lastvisible) {
_firstvisible = _first;
_lastvisible = _last;
ba.raiseEvent(_sv,_eventname+"_visiblerangechanged",_first,_last);
}
}
}
