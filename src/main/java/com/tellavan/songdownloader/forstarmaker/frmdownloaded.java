/*
 * Shows the files of one category (Video, Beat or Cover, picked in a spinner) as panels in a
 * custom list view, and lets the user view, rename, share or delete an entry. onCreate installs a
 * BALayout and hands WaitForLayout on, which polls until the layout has a width and then calls
 * afterFirstLayout; that builds the activity BA, runs the globals and raises activity_create and
 * activity_resume by name through processBA. The static event subs reach views through
 * mostCurrent, so they need a live, laid-out instance. _napdulieu rebuilds the list step by step
 * as a resumable sub, and _lvdownload_visiblerangechanged loads each panel's layout lazily.
 */
package com.tellavan.songdownloader.forstarmaker;

import android.app.Activity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

@SuppressWarnings("ALL")
public class frmdownloaded extends Activity implements B4AActivity{
	/**
	 * The instance currently in front: set in onCreate and onResume, cleared in onPause. Every
	 * static sub below reaches its views through it.
	 */
	public static frmdownloaded mostCurrent;
	/**
	 * Reset to false in each onCreate so WaitForLayout polls again, and set once the layout has a
	 * size and setup has begun.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and reused by later instances; all hooks and
	 * events go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that was paused without finishing, so the next onCreate can finish it and
     * leave one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key press, then caches whether activity_keypress exists, so subExists
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; later
        // creations reuse it and finish a stale paused instance instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.tellavan.songdownloader.forstarmaker", "com.tellavan.songdownloader.forstarmaker.frmdownloaded");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmdownloaded).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Dropping the old activity BA here means nothing reaches the previous instance's BA until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity; the 5 ms post here happens only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    //polls until the layout has a size, then finishes the activity setup
    static class WaitForLayout implements Runnable {
        /**
         * Returns at once if setup already ran or no instance is current; while the width is still
         * 0 it reposts itself every 5 ms.
         */
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixing the layout params at the measured pixel size keeps the root at that size for
            // the layouts loaded later.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Runs setup in a fixed order: activity BA, shared weak reference, view ids, activity wrapper,
     * process globals, globals, then activity_create and activity_resume, so views exist before
     * the create sub loads its layout.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.tellavan.songdownloader.forstarmaker", "com.tellavan.songdownloader.forstarmaker.frmdownloaded");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarting view ids at 0 for each new instance's layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the creation is also forwarded as SHELL and CREATE events and the wrapper
        // is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.tellavan.songdownloader.forstarmaker.frmdownloaded", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before _activity_create, because loading the list creates
        // panels through _xui.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frmdownloaded) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If another instance became current while activity_create ran, the resume step is left to
        // that instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmdownloaded) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated by reflection so it is rebuilt after create;
        // any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
/**
 * One list entry: tieude is used as the file name inside the category folder, dinhdang holds the
 * category string compared with Video, Beat and Cover, and ngaythang is a numeric string parsed as
 * a time in the list label.
 */
public static class _filedata {
public boolean IsInitialized;
public String tieude;
public String dinhdang;
public String ngaythang;
/**
 * Sets every string to empty so a fresh entry never carries nulls.
 */
public void Initialize() {
IsInitialized = true;
tieude = "";
dinhdang = "";
ngaythang = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}


 }
 /**
  * Created once per process in _process_globals and used to create the list panels.
  */
 public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These view fields are created empty in _globals and bound when LoadLayout loads a layout with
 * matching view names.
 */
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntype = null;
public com.tellavan.songdownloader.forstarmaker.customlistview _lvdownload = null;
/**
 * Refers to the view in the most recently loaded singleitem panel, since each panel's LoadLayout
 * rebinds it, as does _lbltieudenho.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imganhnho = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltieudenho = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrongsuot = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tellavan.songdownloader.forstarmaker.main _main = null;
public com.tellavan.songdownloader.forstarmaker.statemanager _statemanager = null;
public com.tellavan.songdownloader.forstarmaker.starter _starter = null;
public com.tellavan.songdownloader.forstarmaker.frmgetinfo _frmgetinfo = null;
public com.tellavan.songdownloader.forstarmaker.svtai _svtai = null;
public com.tellavan.songdownloader.forstarmaker.frmtam _frmtam = null;
public com.tellavan.songdownloader.forstarmaker.codechung _codechung = null;

/**
 * Finds main by reflection from the package name and calls its initializeProcessGlobals; any
 * failure is rethrown as a RuntimeException and aborts setup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Items are only collected here; they become real menu entries in onCreateOptionsMenu.
 */
public void addMenuItem(B4AMenuItem item) {
    if (menuItems == null)
        menuItems = new java.util.ArrayList<B4AMenuItem>();
    menuItems.add(item);
}
 @Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        
            // The action bar home button is enabled by reflection only when the
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
    }
    catch (Exception e) {
		e.printStackTrace();
		}
    // A hook returning true takes over menu creation completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    // With no items, false is returned so no menu is shown.
    if (menuItems == null)
		return false;
    for (final B4AMenuItem bmi : menuItems) {
        android.view.MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items marked addToBar ask for the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul; the listener raises it with a _click
            // suffix.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
	
    return true;
} 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button maps to activity_actionbarhomeclick; any other item gets the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(android.view.MenuItem item) {
        // The item title is passed as the sender of the click event.
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
    public static Class<?> getObject() {
		return frmdownloaded.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order: a hook may consume the key first, then activity_keypress if it exists, otherwise
        // the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is consumed at once and the sub runs from a posted message;
			// other keys run directly and fall through to the default when not handled.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
            }
		}
		return super.onKeyDown(keyCode, event);
    }
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result counts as handled; false on Back finishes the activity, and
            // false on any other key lets the default run.
            if (res == null || res.booleanValue())
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching and consume rule as onKeyDown, applied to activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
            else
                return super.onKeyUp(keyCode, event);
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so getIntent returns the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the activity pauses before afterFirstLayout created _activity, the rest is skipped,
        // including the onpause hook.
        if (_activity == null)
            return;
	    anywheresoftware.b4a.Msgbox.dismiss(true);
            BA.LogInfo("** Activity (frmdownloaded) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause is raised only while mostCurrent is set; UserClosed is true when the
        // activity is finishing.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference and drops the resume if a different instance became current
     * before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmdownloaded) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook gets only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which gives the current instance fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Each permission is reported as its own event with a granted flag; grantResults is
		// indexed in step with permissions, so both arrays must be the same length.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
		
	}

/**
 * The three spinner entries set the index order used everywhere else: 0 Video, 1 Beat, 2 Cover;
 * index 0 is selected and its list loaded.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmdsdownload",mostCurrent.activityBA);
mostCurrent._spntype.Clear();
mostCurrent._spntype.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Video","Beat","Cover"}));
mostCurrent._spntype.setSelectedIndex(0);
_napdulieu(0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Loads the bitmap from dir and file, then fits the view to the bitmap's aspect ratio. It works
 * from the view's current bounds, so the result depends on any earlier adjustment of the same
 * view.
 */
public static String  _adjustimageview(anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _dir,String _file) throws Exception{
double _objectratio = 0;
double _ivratio = 0;
int _i = 0;
int _offset = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_iv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_b = anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_file);
_objectratio = _b.getWidth()/(double)_b.getHeight();
_ivratio = _iv.getWidth()/(double)_iv.getHeight();
//shrink one side of the view to the bitmap's aspect ratio and centre it in the old bounds
if (_objectratio>_ivratio) { 
// Example: a 400x100 bitmap (ratio 4) in a 200x100 view (ratio 2) gives _i = 100/400*200 = 50 and
// offset (100-50)/2 = 25, so height 50 and top moved down 25.
_i = (int) (_b.getHeight()/(double)_b.getWidth()*_iv.getWidth());
_offset = (int) ((_iv.getHeight()-_i)/(double)2);
_iv.setHeight(_i);
_iv.setTop(_iv.getTop()+_offset);
 }else {
// Example: a 100x100 bitmap (ratio 1) in a 200x100 view gives _i = 1*100 = 100 and offset
// (200-100)/2 = 50, so width 100 and left moved right 50.
_i = (int) (_b.getWidth()/(double)_b.getHeight()*_iv.getHeight());
_offset = (int) ((_iv.getWidth()-_i)/(double)2);
_iv.setWidth(_i);
_iv.setLeft(_iv.getLeft()+_offset);
 };
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv.setBitmap(_b.getObject());
return "";
}
/**
 * Same fitting as _adjustimageview, but takes a bitmap that is already loaded.
 */
public static String  _adjustimageview2(anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
double _objectratio = 0;
double _ivratio = 0;
int _i = 0;
int _offset = 0;
_iv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_objectratio = _b.getWidth()/(double)_b.getHeight();
_ivratio = _iv.getWidth()/(double)_iv.getHeight();
//shrink one side of the view to the bitmap's aspect ratio and centre it in the old bounds
if (_objectratio>_ivratio) { 
_i = (int) (_b.getHeight()/(double)_b.getWidth()*_iv.getWidth());
_offset = (int) ((_iv.getHeight()-_i)/(double)2);
_iv.setHeight(_i);
_iv.setTop(_iv.getTop()+_offset);
 }else {
_i = (int) (_b.getWidth()/(double)_b.getHeight()*_iv.getHeight());
_offset = (int) ((_iv.getWidth()-_i)/(double)2);
_iv.setWidth(_i);
_iv.setLeft(_iv.getLeft()+_offset);
 };
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv.setBitmap(_b.getObject());
return "";
}
/**
 * Takes the name after the last slash, then cuts at the last dot: "dir/song.v1.mp4" gives
 * "song.v1". A name without a dot makes substring throw.
 */
public static String  _getbasename(String _filename) throws Exception{
String _name = _getfilename(_filename);
return _name.substring(0,_name.lastIndexOf("."));
}
/**
 * Returns the text after the last dot, so "song.mp4" gives "mp4"; with no dot, lastIndexOf gives
 * -1 and the whole string is returned.
 */
public static String  _getfileext(String _path) throws Exception{
return _path.substring(_path.lastIndexOf(".")+1);
}
/**
 * With no slash, lastIndexOf gives -1 and the whole path is returned.
 */
public static String  _getfilename(String _path) throws Exception{
return _path.substring(_path.lastIndexOf("/")+1);
}
/**
 * The wrappers are empty until LoadLayout binds them.
 */
public static String  _globals() throws Exception{
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lvdownload = new com.tellavan.songdownloader.forstarmaker.customlistview();
mostCurrent._imganhnho = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltieudenho = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltrongsuot = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The resumable sub runs synchronously until its first wait, then returns to the caller.
 */
public static void  _lbltrongsuot_click() throws Exception{
ResumableSub_lbltrongsuot_Click rsub = new ResumableSub_lbltrongsuot_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step; state names the next step and -1 ends the sub. parent is passed as null,
 * and only static members are reached through it, which Java resolves without dereferencing it.
 */
public static class ResumableSub_lbltrongsuot_Click extends BA.ResumableSub {
public ResumableSub_lbltrongsuot_Click(com.tellavan.songdownloader.forstarmaker.frmdownloaded parent) {
this.parent = parent;
}
com.tellavan.songdownloader.forstarmaker.frmdownloaded parent;
com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata _ml = null;
com.maximus.id.id _x = null;
int _m = 0;
String[] _chucnang = null;
anywheresoftware.b4a.objects.collections.List _r = null;
String _laydinhdang = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
b4a.example.intentid _b = null;
int _result = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputmoi = null;
String _duoigoc = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The entry is found from the view that raised the click, via its item in _lvdownload, so the
// action applies to the row holding the clicked view.
_ml = (com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata)(parent.mostCurrent._lvdownload._getvalue(parent.mostCurrent._lvdownload._getitemfromview(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(parent.mostCurrent.activityBA)))));
_x = new com.maximus.id.id();
_chucnang = new String[]{"View it","Rename","Share","Delete"};
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
_r.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_chucnang));
// The later states compare _m with 0 to 3, matching the positions of "View it", "Rename", "Share"
// and "Delete" in _chucnang.
_m = _x.InputList1(_r,"Function",parent.mostCurrent.activityBA);
break;

case 1:
//if
this.state = 14;
if (_m==0) { 
this.state = 3;
}break;

case 3:
//C
this.state = 4;
_laydinhdang = _ml.dinhdang;
break;

case 4:
//if
this.state = 7;
// The category is compared case-insensitively here.
if (_laydinhdang.toLowerCase().equals("video")) { 
this.state = 6;
}break;

case 6:
//C
this.state = 7;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Video"),_ml.tieude));
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
_i.SetType("video/*");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.getObject());
break;

case 7:
//if
this.state = 10;
if (_laydinhdang.toLowerCase().equals("beat")) { 
this.state = 9;
}break;

case 9:
//C
this.state = 10;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Beat"),_ml.tieude));
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
_i.SetType("audio/*");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.getObject());
break;

case 10:
//if
this.state = 13;
if (_laydinhdang.toLowerCase().equals("cover")) { 
this.state = 12;
}break;

case 12:
//C
this.state = 13;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Cover"),_ml.tieude));
_i.SetComponent("android/com.android.internal.app.ResolverActivity");
_i.SetType("image/*");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.getObject());
break;

case 13:
//C
this.state = 14;
break;

case 14:
//if
this.state = 27;
if (_m==2) { 
this.state = 16;
}break;

case 16:
//C
this.state = 17;
_laydinhdang = _ml.dinhdang;
break;

case 17:
//if
this.state = 20;
if (_laydinhdang.toLowerCase().equals("video")) { 
this.state = 19;
}break;

case 19:
//C
this.state = 20;
_b = new b4a.example.intentid();
_b._initialize(processBA);
// Beat shares through _share_file the same way; Cover uses _shareimage.
_b._share_file(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Video"),_ml.tieude);
break;

case 20:
//if
this.state = 23;
if (_laydinhdang.toLowerCase().equals("beat")) { 
this.state = 22;
}break;

case 22:
//C
this.state = 23;
_b = new b4a.example.intentid();
_b._initialize(processBA);
_b._share_file(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Beat"),_ml.tieude);
break;

case 23:
//if
this.state = 26;
if (_laydinhdang.toLowerCase().equals("cover")) { 
this.state = 25;
}break;

case 25:
//C
this.state = 26;
_b = new b4a.example.intentid();
_b._initialize(processBA);
_b._shareimage(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,"Cover"),_ml.tieude);
break;

case 26:
//C
this.state = 27;
break;

case 27:
//if
this.state = 40;
if (_m==3) { 
this.state = 29;
}break;

case 29:
//C
this.state = 30;
// The dialog is asynchronous; WaitFor returns from resume, and the sub is resumed at state 54 when
// msgbox_result arrives.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file "+_ml.tieude+" ?"),BA.ObjectToCharSequence("Delete"),"OK","Cancel","",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 54;
return;
case 54:
//C
this.state = 30;
// result[0] holds the button code from the closed dialog.
_result = (Integer) result[0];
break;

case 30:
//if
this.state = 39;
// Only OK deletes; Cancel or dismissing the dialog skips to the end.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 32;
}break;

case 32:
//C
this.state = 33;
break;

case 33:
//Try
this.state = 38;
// While catchState is 37, an exception in state 35 jumps to 37, which logs it and continues, so a
// failed delete or reload does not end the sub with an exception.
this.catchState = 37;
this.state = 35;
break;

case 35:
//C
this.state = 38;
this.catchState = 37;
// The folder comes from the entry's own category; the list is then reloaded for the spinner's
// current index so the deleted file disappears.
anywheresoftware.b4a.keywords.Common.File.Delete(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,_ml.dinhdang),_ml.tieude);
parent._napdulieu(parent.mostCurrent._spntype.getSelectedIndex());
break;

case 37:
//C
this.state = 38;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)));
break;

case 38:
//C
this.state = 39;
this.catchState = 0;
break;

case 39:
//C
this.state = 40;
break;

case 40:
//if
this.state = 53;
if (_m==1) { 
this.state = 42;
}break;

case 42:
//C
this.state = 43;
_inputmoi = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputmoi.setHint("Rename file for "+_ml.tieude);
// The input starts with the base name; the extension is kept in _duoigoc and appended again after
// editing.
_inputmoi.setInput(_getbasename(_ml.tieude));
_duoigoc = _getfileext(_ml.tieude);
break;

case 43:
//if
this.state = 52;
// Show returns the pressed button directly; the rename runs only on OK with non-blank input.
if (anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE== _inputmoi.Show("Rename for "+_ml.tieude,"Rename-WITHOUT SPACE!!!!","OK","Cancel","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)) && !_inputmoi.getInput().trim().equals("")) { 
this.state = 45;
}break;

case 45:
//C
this.state = 46;
break;

case 46:
//Try
this.state = 51;
this.catchState = 50;
this.state = 48;
break;

case 48:
//C
this.state = 51;
this.catchState = 50;
// Spaces become hyphens and the old extension is kept: "old song.mp3" renamed to "my song" becomes
// "my-song.mp3" in the same folder.
_renamefile(anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,_ml.dinhdang),_ml.tieude),anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.mostCurrent.activityBA,_ml.dinhdang),_inputmoi.getInput().replace(" ","-")+"."+_duoigoc));
parent._napdulieu(parent.mostCurrent._spntype.getSelectedIndex());
break;

case 50:
//C
this.state = 51;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)));
break;

case 51:
//C
this.state = 52;
this.catchState = 0;
break;

case 52:
//C
this.state = 53;
break;

case 53:
//C
this.state = -1;
break;

            }
        }
        catch (Exception e) {
            //jump to the handler state of the enclosing Try, if any
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                // Stored so the handler state can log it through LastException.
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Empty: the dialog result is taken by the WaitFor in the click sub.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _lvdownload_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _lvdownload_scrollchanged(int _offset) throws Exception{
return "";
}
/**
 * Loads the item layout into panels that have none yet. For first index 0, count 3 and 10 items,
 * panels 0 through 4 are checked; an empty list gives _last = -1, so the loop does not run.
 */
public static String  _lvdownload_visiblerangechanged(int _firstindex,int _visiblecount) throws Exception{
int _i = 0;
int _last = 0;
com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata _ml = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
com.maximus.n.n _n = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
//fill only the panels around the visible range that have no layout yet
_last = (int) (anywheresoftware.b4a.keywords.Common.Min(_visiblecount+1,mostCurrent._lvdownload._getsize()-1));
for (_i = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_firstindex-1)); _i <= _last; _i++){
_p = mostCurrent._lvdownload._getpanel(_i);
// A panel that already has views is skipped, so each panel loads its layout once.
if (_p.getNumberOfViews()==0) { 
_ml = (com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata)(mostCurrent._lvdownload._getvalue(_i));
// Loading the layout rebinds _imganhnho and _lbltieudenho to this panel's views, which is why the
// static fields fill the right row.
_p.LoadLayout("singleitem",mostCurrent.activityBA);
if (_ml.dinhdang.equals("Video")) { 
// If building the video thumbnail throws, the asset noinfo.png is shown instead and the exception
// is recorded.
try {
_n = new com.maximus.n.n();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.setObject(_n.CreateVideoThumb(mostCurrent._codechung._duongdanmacdinh(mostCurrent.activityBA,"Video")+"/"+_ml.tieude));
_adjustimageview2(mostCurrent._imganhnho,_b);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"noinfo.png");
_adjustimageview2(mostCurrent._imganhnho,_b);
 };
 };
if (_ml.dinhdang.equals("Beat")) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"audiofile.png");
_adjustimageview2(mostCurrent._imganhnho,_b);
 };
// A Cover entry uses the file itself as its picture.
if (_ml.dinhdang.equals("Cover")) { 
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(mostCurrent._codechung._duongdanmacdinh(mostCurrent.activityBA,"Cover"),_ml.tieude);
_adjustimageview2(mostCurrent._imganhnho,_b);
 };
// The label shows the name, a line break, then time and date from ngaythang parsed as a double; a
// non-numeric value throws NumberFormatException out of this method.
mostCurrent._lbltieudenho.setText(BA.ObjectToCharSequence(_ml.tieude+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(_ml.ngaythang)))+" - "+anywheresoftware.b4a.keywords.Common.DateTime.Date((long)(Double.parseDouble(_ml.ngaythang)))));
}
 }
return "";
}
/**
 * Starts the resumable load, which returns to the caller at its first Sleep.
 */
public static void  _napdulieu(int _theloai) throws Exception{
ResumableSub_napdulieu rsub = new ResumableSub_napdulieu(null,_theloai);
rsub.resume(processBA, null);
}
/**
 * State machine for loading the list; states 7, 17, 18 and 9 form the for loop over the loaded
 * entries.
 */
public static class ResumableSub_napdulieu extends BA.ResumableSub {
public ResumableSub_napdulieu(com.tellavan.songdownloader.forstarmaker.frmdownloaded parent,int _theloai) {
this.parent = parent;
this._theloai = _theloai;
}
com.tellavan.songdownloader.forstarmaker.frmdownloaded parent;
int _theloai;
com.tellavan.songdownloader.forstarmaker.classdownloaded _filetaive = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapday = null;
com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata _cd = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
break;

case 1:
//Try
this.state = 14;
this.catchState = 13;
this.state = 3;
break;

case 3:
//C
this.state = 4;
this.catchState = 13;
// Sleep(0) yields to the message loop so the progress dialog can appear before the files are read.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading......"));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 15;
return;
case 15:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.Log("nAP DANH SACH FILE CO SAN O DAY");
_filetaive = new com.tellavan.songdownloader.forstarmaker.classdownloaded();
// The spinner index is passed on as _theloai; the resulting _danhsachfiledatai list is read below.
_filetaive._initialize(processBA,_theloai);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 16;
return;
case 16:
//C
this.state = 4;
// The old items are cleared only after the new data has been loaded.
parent.mostCurrent._lvdownload._clear();
break;

case 4:
//if
this.state = 11;
// An uninitialized list adds nothing and goes straight to jumping to the top and hiding the
// dialog.
if (_filetaive._danhsachfiledatai.IsInitialized()) { 
this.state = 6;
}break;

case 6:
//C
this.state = 7;
break;

case 7:
//for
this.state = 10;
step10 = 1;
// Step 1 up to size-1; an empty list gives limit -1, so state 17 leaves the loop at once.
limit10 = _filetaive._danhsachfiledatai.getSize()-1;
_i = 0;
this.state = 17;
break;

case 17:
//C
this.state = 10;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
break;

case 18:
//C
this.state = 17;
_i = _i + step10;
break;

case 9:
//C
this.state = 18;
_mapday = new anywheresoftware.b4a.objects.collections.Map();
_mapday.Initialize();
// Each element is a map; its ten, loai and ngaygio values are copied into a new _filedata.
_mapday.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_filetaive._danhsachfiledatai.Get(_i)));
_cd = new com.tellavan.songdownloader.forstarmaker.frmdownloaded._filedata();
_cd.Initialize();
_cd.tieude = BA.ObjectToString(_mapday.Get("ten"));
_cd.dinhdang = BA.ObjectToString(_mapday.Get("loai"));
_cd.ngaythang = BA.ObjectToString(_mapday.Get("ngaygio"));
_p = parent._xui.CreatePanel(processBA,"");
_p.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
// Height is the full activity width minus 4 dip plus 30 dip: on a 360 px wide screen at density 1,
// 360 - 4 + 30 = 386 px.
_p.SetLayoutAnimated(0,0,0,parent.mostCurrent._lvdownload._asview().getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(4)+anywheresoftware.b4a.keywords.Common.DipToCurrent(30)));
parent.mostCurrent._lvdownload._add(_p,_cd);
// Sleep(0) after each add lets the list draw; the call after it, with first 0 and count 0, checks
// only panels 0 through min(1, size-1).
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 19;
return;
case 19:
//C
this.state = 18;
parent._lvdownload_visiblerangechanged(0,0);
break;

case 10:
//C
this.state = 11;
break;

case 11:
//C
this.state = 14;
// Only the normal path reaches this. An exception jumps to state 13, which logs, hides the dialog
// and ends the sub.
parent.mostCurrent._lvdownload._jumptoitem(0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 13:
//C
this.state = 14;
this.catchState = 0;
// Error path: the log is written and the dialog hidden; the list keeps whatever was added before
// the failure.
anywheresoftware.b4a.keywords.Common.Log("Loi");
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 14:
//C
this.state = -1;
this.catchState = 0;
break;

            }
        }
        catch (Exception e) {
            //jump to the handler state of the enclosing Try, if any
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * The XUI object is created once per process.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Renames by running mv through Phone.Shell; true only when the exit code is 0. The two builders
 * capture output and are not read afterwards.
 */
public static boolean  _renamefile(String _duongdancu,String _duongdanmoi) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _stderr = null;
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stderr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_out.Initialize();
_stderr.Initialize();
//paths go as separate arguments so names with spaces or other characters are not split
return anywheresoftware.b4a.phone.Phone.Shell("mv",new String[]{_duongdancu,_duongdanmoi},_out.getObject(),_stderr.getObject())==0;
}
/**
 * The position follows the entry order set in _activity_create, so selecting an entry reloads the
 * list for that category.
 */
public static String  _spntype_itemclick(int _position,Object _value) throws Exception{
_napdulieu(_position);
return "";
}
}
