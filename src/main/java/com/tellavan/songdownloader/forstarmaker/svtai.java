/*
 * Runs an Android background service that downloads the media of a post (video, instrumental track
 * or cover image) into a folder that codechung picks for each category name. A broadcast receiver
 * or a start command brings the service up. onCreate builds the shared processBA once per process,
 * and handleStart raises the service_start event found in its sub table. cmdtai1file reads a post
 * and a type code from a list and awaits tai1file, which either queues the URL with the system
 * download manager or fetches it with an HttpJob and writes the stream itself. Both downloads are
 * resumable state machines that suspend on WaitFor or Sleep and are later resumed with the awaited
 * result.
 */
package com.tellavan.songdownloader.forstarmaker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

public class svtai extends Service {
	public static class svtai_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			android.content.Intent in = new android.content.Intent(context, svtai.class);
			// Without the extra, handleStart passes this forwarding intent itself to service_start
			// rather than an original broadcast.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is running.
     */
    static svtai mostCurrent;
	/**
	 * Shared by every instance and every static sub; only the first onCreate in the process
	 * creates it, and onDestroy never resets it, so later creations reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return svtai.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.tellavan.songdownloader.forstarmaker", "com.tellavan.songdownloader.forstarmaker.svtai");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            // Process globals of the main module are initialized by reflection; any failure there
            // aborts creation as a RuntimeException.
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Fills htSubs, the name-to-method table in which handleStart looks up service_start,
			// so it must run before any start is handled.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.tellavan.songdownloader.forstarmaker.svtai", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper returns true, service_create is raised here; otherwise
        // onStartCommand raises it later inside the runnable queued with addWaitForLayout.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (svtai) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Delegates with zero flags and startId, so both entry points share one path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// A true result leaves the handleStart runnable to the helper; otherwise the queued
    	// runnable raises service_create, handles the start, then removes itself from the wait
    	// list.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (svtai) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not recreate a START_NOT_STICKY service after killing it unless new start
		// intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
	/**
	 * Does nothing when no service_start sub is registered; a parameterless sub is raised without
	 * the intent.
	 */
	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (svtai) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				// With a null intent the wrapper stays uninitialized, but service_start is still
				// raised with it.
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent"))
						iw.setObject(intent.getParcelableExtra("b4a_internal_intent"));
					else
						iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (svtai) Destroy **");
		// service_destroy is raised before service and mostCurrent are cleared, so its handler can
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
/**
 * Set only inside tai1file and never reset here, so it stays true for the rest of the process.
 */
private static boolean _dadangkynhan = false;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.tellavan.songdownloader.forstarmaker.main _main = null;
public com.tellavan.songdownloader.forstarmaker.statemanager _statemanager = null;
public com.tellavan.songdownloader.forstarmaker.starter _starter = null;
public com.tellavan.songdownloader.forstarmaker.frmdownloaded _frmdownloaded = null;
public com.tellavan.songdownloader.forstarmaker.frmgetinfo _frmgetinfo = null;
public com.tellavan.songdownloader.forstarmaker.frmtam _frmtam = null;
public com.tellavan.songdownloader.forstarmaker.codechung _codechung = null;
/**
 * Upper-cases only the first character, e.g. "song" gives "Song"; an empty string throws, because
 * substring(0,1) needs at least one character.
 */
public static String  _capitalize(String _str) throws Exception{
String _capitalstr = "";
String _restofstring = "";
_capitalstr = _str.substring(0,1);
_restofstring = _str.substring(1,_str.length());
return _capitalstr.toUpperCase()+_restofstring;
}
/**
 * Returns as soon as the sub reaches its first WaitFor; the download finishes later and the caller
 * never receives the result.
 */
public static void  _cmdtai1file(anywheresoftware.b4a.objects.collections.List _giatri) throws Exception{
ResumableSub_cmdtai1file rsub = new ResumableSub_cmdtai1file(null,_giatri);
rsub.resume(processBA, null);
}
// Downloads the video (0), the beat (1) or the cover (2) of the post in the first list item.
public static class ResumableSub_cmdtai1file extends BA.ResumableSub {
public ResumableSub_cmdtai1file(com.tellavan.songdownloader.forstarmaker.svtai parent,anywheresoftware.b4a.objects.collections.List _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
com.tellavan.songdownloader.forstarmaker.svtai parent;
anywheresoftware.b4a.objects.collections.List _giatri;
com.tellavan.songdownloader.forstarmaker.starpost _baisedoc = null;
int _theloaitai = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Item 0 must be a starpost and item 1 a number; a shorter list or another type throws here.
_baisedoc = (com.tellavan.songdownloader.forstarmaker.starpost) (_giatri.Get(0));
_theloaitai = (int)(BA.ObjectToNumber(_giatri.Get(1)));
if (true) break;

// Each test either jumps to its download state or falls through to the next test, so code 1 runs
// 1, 4, 6, 12, 7, 10, and a code other than 0, 1 or 2 ends with nothing downloaded.
case 1:
this.state = 4;
if (_theloaitai==0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// File name joins title, artist and user, e.g. "Song", "Ann", "bob" gives "Song-Ann-bob.mp4";
// state 11 resumes with the wrapper's return value: "ALREADY", "ERROR", "OK" or null.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._tai1file(_baisedoc._urlmp4record,"Video",_baisedoc._title+"-"+_baisedoc._artist+"-"+_baisedoc._namuser+".mp4",anywheresoftware.b4a.keywords.Common.False).getObject());
this.state = 11;
return;
case 11:
this.state = 4;
_result = (String) result[0];
if (true) break;

case 4:
this.state = 7;
if (_theloaitai==1) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
// The beat name leaves out the user, e.g. "Song-Ann.m4a".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._tai1file(_baisedoc._linkinstrument,"Beat",_baisedoc._title+"-"+_baisedoc._artist+".m4a",anywheresoftware.b4a.keywords.Common.False).getObject());
this.state = 12;
return;
case 12:
this.state = 7;
_result = (String) result[0];
if (true) break;

case 7:
this.state = 10;
if (_theloaitai==2) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._tai1file(_baisedoc._coverimage,"Cover",_baisedoc._title+"-"+_baisedoc._artist+"-"+_baisedoc._namuser+".jpg",anywheresoftware.b4a.keywords.Common.False).getObject());
this.state = 13;
return;
case 13:
this.state = 10;
_result = (String) result[0];
if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static void  _complete(String _content) throws Exception{
}
public static String  _downloadmany() throws Exception{
return "";
}
/**
 * Returns the text after the last dot, e.g. "a/song.mp4" gives "mp4"; with no dot lastIndexOf
 * gives -1, so the whole string comes back.
 */
public static String  _getfileext(String _url) throws Exception{
return _url.substring(_url.lastIndexOf(".")+1);
}
public static String  _process_globals() throws Exception{
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Turns path separators into underscores so the name stays inside the folder, e.g. "A/B.mp4" gives
 * "A_B.mp4"; "." and ".." become "_" and "__", and null is returned unchanged.
 */
private static String _tenfiletrongthumuc(String _ten) {
if (_ten == null) {
return _ten;
}
String _kq = _ten.replace('/', '_').replace('\\', '_');
if (_kq.equals(".") || _kq.equals("..")) {
_kq = _kq.replace('.', '_');
}
return _kq;
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _tai1file(String _diachi,String _thumucsub,String _tenfile,boolean _hangloat) throws Exception{
// The sub runs up to its first suspension before the wrapper is returned; callers then WaitFor its
// complete event.
ResumableSub_tai1file rsub = new ResumableSub_tai1file(null,_diachi,_thumucsub,_tenfiletrongthumuc(_tenfile),_hangloat);
rsub.resume(processBA, null);
return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads one file: through the system DownloadManager when single, through HttpJob when part of a batch.
public static class ResumableSub_tai1file extends BA.ResumableSub {
public ResumableSub_tai1file(com.tellavan.songdownloader.forstarmaker.svtai parent,String _diachi,String _thumucsub,String _tenfile,boolean _hangloat) {
this.parent = parent;
this._diachi = _diachi;
this._thumucsub = _thumucsub;
this._tenfile = _tenfile;
this._hangloat = _hangloat;
}
com.tellavan.songdownloader.forstarmaker.svtai parent;
String _diachi;
String _thumucsub;
String _tenfile;
boolean _hangloat;
uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _downloadmanager1 = null;
long _downloadid = 0L;
uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _downloadmanagerrequest1 = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// A single download goes to 3 (download manager, handler 14); a batch download goes to 17
// (HttpJob, handler 30); both paths meet at 32.
this.state = 32;
if (!_hangloat) {
this.state = 3;
} else {
this.state = 17;
}
if (true) continue;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
// catchState is set before the Try body is entered, so an exception in states 6 to 12 lands on 14.
this.catchState = 14;
this.state = 6;
if (true) continue;
case 6:
this.state = 7;
this.catchState = 14;
if (true) break;

case 7:
this.state = 12;
// The existence check uses the sanitized name inside the category folder, e.g. "Video".
if (!anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._codechung._duongdanmacdinh(parent.processBA,_thumucsub),_tenfile)) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_downloadmanager1 = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
// The completion receiver is registered once per process, not once per download.
if (!_dadangkynhan) {
_downloadmanager1.RegisterReceiver(parent.processBA,"DownloadManager1");
_dadangkynhan = true;
}
_downloadmanagerrequest1 = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
_downloadmanagerrequest1.Initialize(_diachi);
_downloadmanagerrequest1.setDescription("File "+_tenfile);
_downloadmanagerrequest1.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(parent.mostCurrent._codechung._duongdanmacdinh(parent.processBA,_thumucsub),_tenfile));
_downloadmanagerrequest1.setTitle("File "+_tenfile);
_downloadmanagerrequest1.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.True);
// Enqueue returns at once; the sub does not wait for the transfer and goes on through 12, 15 and
// 32, so it finally returns null.
_downloadid = _downloadmanager1.Enqueue(parent.processBA,_downloadmanagerrequest1.getObject());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Downloading file "+_tenfile),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("File "+_tenfile+" is already downloaded"),anywheresoftware.b4a.keywords.Common.True);
if (true) {
// "ALREADY" ends the sub without queuing anything.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ALREADY");return;};
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
// Any exception in the download-manager path gives "ERROR" after a toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error when downloading, please check and try again"),anywheresoftware.b4a.keywords.Common.True);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 15:
this.state = 32;
this.catchState = 0;
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 31;
this.catchState = 30;
this.state = 20;
if (true) continue;
case 20:
this.state = 21;
this.catchState = 30;
if (true) break;

case 21:
this.state = 28;
// A file that already exists skips straight to state 28, which still returns "OK".
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._codechung._duongdanmacdinh(parent.processBA,_thumucsub),_tenfile)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// WaitFor("jobdone") is keyed to this job object; state 33 resumes with the finished job.
_j._initialize(parent.processBA,"",svtai.getObject());
_j._download(_diachi);
// The tag carries the file name, so state 26 writes under that same name.
_j._tag = _tenfile;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 33;
return;
case 33:
this.state = 24;
_j = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 24:
this.state = 27;
// A failed job skips writing and goes on to release; state 28 returns "OK" either way.
if (_j._success) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
// Append is false, so an existing file with this name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(parent.mostCurrent._codechung._duongdanmacdinh(parent.processBA,_thumucsub),BA.ObjectToString(_j._tag),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
 if (true) break;

case 27:
this.state = 28;
_j._release();
 if (true) break;

case 28:
this.state = 31;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"OK");return;};
 if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// A copy that fails midway still closes the file and releases the job.
if (_out != null && _out.IsInitialized()) _out.Close();
if (_j != null) _j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"ERROR");return;};
 if (true) break;

case 31:
this.state = 32;
this.catchState = 0;
 if (true) break;

case 32:
this.state = -1;
// Sleep(0) defers the final ReturnFromResumableSub in state -1 to a later resume, after _tai1file
// has returned the wrapper and the caller's WaitFor is in place.
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,0);
this.state = 34;
return;
case 34:
this.state = -1;
 if (true) break;

            }
    } catch (Exception e) {
        // Continue at the handler of the enclosing Try block, if there is one.
        if (catchState == 0)
            throw e;
        // The loop goes on at the handler state, and the exception is recorded on processBA.
        state = catchState;
        processBA.setLastException(e);
    }
        }
    }
}
public static void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _j) throws Exception{
}
public static String  _travetenfile(String _diachi) throws Exception{
// Calls tenfile on the running service instance.
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
// Depends on JavaObject resolving the context to a svtai instance, since only that class declares
// tenfile.
return BA.ObjectToString(_jo.RunMethod("tenfile", new Object[] {_diachi}));
}

public static java.util.List extractUrls2(String _text) {
java.util.List<String> _urls = new ArrayList<>();
// Matches a scheme such as http or ftp, then one or more "//" or backslash groups, then a run of
// URL characters; the match is case-insensitive.
Matcher _matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(_text);
while (_matcher.find()) {
_urls.add(_text.substring(_matcher.start(0), _matcher.end(0)));
}
// Returns null rather than an empty list when nothing matches.
return _urls.size() <= 0 ? null : _urls;
}

// Called by name through JavaObject; returns the file name of the URL path, or "" when the URL is invalid.
public String tenfile(String _diachi) throws IOException {
String _name;
try {
_name = FilenameUtils.getName(new URL(_diachi).getPath());
} catch (Exception e) {
e.printStackTrace();
_name = "";
}
return _name;
}

public static String extractUrls(String _text) {
java.util.List<String> _urls = new ArrayList<>();
Matcher _matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(_text);
while (_matcher.find()) {
_urls.add(_text.substring(_matcher.start(0), _matcher.end(0)));
}
// Only the first match is returned, and "" comes back when there is none.
return _urls.size() > 0 ? _urls.get(0) : "";
}
}
